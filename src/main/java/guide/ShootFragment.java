package guide;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didichuxing.security.ocr.R;

/**
 * The shooting requirements shown over a capture page: its lines of text and a close button that
 * takes the page back.
 */
public class ShootFragment extends Fragment {
    public static final String ARG_LINES = "lines";

    public static ShootFragment newInstance(String requirement, String tip, String description, int style) {
        return withLines(new ShootFragment(), requirement, tip, description);
    }

    protected static <T extends ShootFragment> T withLines(T fragment, String... lines) {
        Bundle args = new Bundle();
        args.putStringArray(ARG_LINES, lines);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        String[] lines = getArguments() != null ? getArguments().getStringArray(ARG_LINES) : null;
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    TextView text = new TextView(inflater.getContext());
                    text.setTextColor(Color.BLACK);
                    text.setText(line);
                    root.addView(text);
                }
            }
        }
        TextView close = new TextView(inflater.getContext());
        close.setText(R.string.safety_onesdk_shoot_require_close);
        close.setTextColor(Color.BLUE);
        close.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        root.addView(close);
        return root;
    }
}
