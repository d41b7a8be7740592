package unnamed;
import android.support.v4.app.Fragment;

/**
 * No members of its own; everything comes from BaseFragment.
 */
public class EmptyFragment extends Fragment {
}
