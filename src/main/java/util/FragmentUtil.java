package util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtil {

    public static void closeFragment(@NonNull Fragment fragment){
        FragmentManager fm=fragment.getFragmentManager();
        if(fm==null) return;
        // Popping after state is saved would throw, so the close is skipped then.
        if(!fm.isStateSaved()){
            fm.popBackStackImmediate();
        }else{
            // The message is built but not used, so the skip happens silently.
            StringBuilder sb=new StringBuilder();
            sb.append("cannot close ").append(fragment).append(", cause state saved!!!");
        }
    }
}
