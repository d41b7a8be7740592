package unnamed;
import android.support.v4.app.Fragment;

/**
 * No members of its own; everything comes from Fragment.
 */
public class EmptyFragment extends Fragment {
}
