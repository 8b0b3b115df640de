package homeside;

import androidx.fragment.app.Fragment;

/** The side page of the home screen. */
public class HomeSideFragment extends Fragment {
}
