package msglist;

import androidx.fragment.app.Fragment;

/** The message list page. */
public class MsgListFragment extends Fragment {
}
