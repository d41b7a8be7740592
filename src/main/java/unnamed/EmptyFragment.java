package unnamed;

/**
 * No members of its own; everything comes from BaseFragment.
 */
public class EmptyFragment extends BaseFragment {
}
