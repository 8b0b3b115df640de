package sidepage;

import androidx.fragment.app.Fragment;

/** A page of the home screen's side bar (drawer); tracked as the home side page. */
public abstract class SidePageFragment extends Fragment {
}
