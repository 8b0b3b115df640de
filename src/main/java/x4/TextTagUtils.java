package x4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.util.TextUtil;
import com.peltelin.driver.util.SystemServiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import s40.AppUtils;

public class TextTagUtils {

    /**
     * Matches one brace pair with no closing brace inside, so tags cannot nest.
     */
    public static final String TAG_PATTERN = "\\{[^}]*\\}";
    public static final int TYPE_RESERVED = 1;
    public static final int TYPE_STRIKE = 2;
    public static final int TYPE_COLOR = 4;
    public static final char TAG_BRACKS_START = '{';
    public static final char TAG_BRACKS_END = '}';


    // 大屏判断
    public static boolean isLargeScreen(Context context) {

        if (context == null) {
            return false;
        }

        boolean isLarge = false;

        WindowManager wm = (WindowManager) SystemServiceUtils.getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        // Large means taller than 1000 and wider than 750 physical pixels, regardless of density.
        if (dm.heightPixels > 1000 && dm.widthPixels > 750) {
            isLarge = true;
        }

        return isLarge;
    }

    public static int dpToPx(Context context, float val) {
        Resources r = context.getResources();
        // Adds 0.5 before truncation to round to the nearest pixel, e.g. 10dp at density 2.75
        // gives 28.
        return (int) (val * r.getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        Resources r = context.getResources();
        // Truncates instead of rounding, so dpToPx followed by pxToDp can come out one lower.
        return (int) (pxValue / r.getDisplayMetrics().density);
    }


    /**
     * 为 Text-content标签对之间的文本加高亮色(橙)
     *
     * @param text 带高亮标签的文本
     * @return 高亮过的文本
     */
    public static CharSequence applyDefaultHighlight(CharSequence text) {
        return applyHighlightColor(text, "#FC9153");
    }

    /**
     * 为 Text-content标签对之间的文本加高亮色
     *
     * @param text 带高亮标签的文本
     * @return 高亮过的文本
     */
    public static CharSequence applyHighlightColor(CharSequence text, String hightLightColor) {
        return applyColorToTags(text, Color.parseColor(hightLightColor));
    }

    /**
     * 为 Text-content标签对之间的文本加高亮色
     *
     * @param text 带高亮标签的文本
     * @return 高亮过的文本
     */
    public static CharSequence applyColorToTags(CharSequence text, int color) {
        // An empty or null input returns "" instead of the input itself.
        if (text != null && !TextUtil.isEmpty(text.toString())) { // 无论添加前的内容有无style效果，都须处理

            Matcher textMathcer = Pattern.compile(TAG_PATTERN).matcher(text);
            // Tags are handled from last to first so that deleting braces never shifts the stored
            // offsets of tags still waiting.
            Stack<TagRange> s = new Stack<>();
            while (textMathcer.find()) { // 找到所有的Tag标签
                s.push(new TagRange(textMathcer.start(), textMathcer.end()));
            }

            SpannableStringBuilder sp = new SpannableStringBuilder(text);
            while (s.size() > 0) {

                TagRange r = s.pop();

                // 去掉 "{"
                sp.delete(r.start, r.start + 1);

                // 去掉 "}"
                sp.delete(r.end - 2, r.end - 1);

                // 加颜色
                ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                // Inclusive-inclusive lets text typed at either edge of the span inherit the
                // color.
                sp.setSpan(fcs, r.start, r.end - 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 去掉一个字符 "{"之后，Tag结束位置又移动1字符

            }

            return sp;
        }
        return "";
    }

    // 高亮区域
    public static class TagRange {

        public final int start;

        public final int end;

        public TagRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    // 根据URI返回Intent
    public static Intent buildWebIntent(Uri uri, Context context) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setAction("didi.passenger.intent.action.WebActivity");

        intent.putExtra("url", uri.toString());

        if (context != null) {
            intent.setPackage(AppUtils.getPackageName(context.getApplicationContext()));
        }

        return intent;
    }

    /**
     * 传递字体样式标签
     * eg：根据type进行删除线、颜色设置
     *
     * @param textView     callbackTextView
     * @param rawContentStr <p>type: 1=reserved;2=strike;3=reserved;4=optionColor;</p>
     */
    public static void applyTagStyles(TextView textView, String rawContentStr) {
        // Splits the raw string at braces into plain and tagged segments, then maps each to
        // offsets in the tag-free text.
        List<TagSegment> segeString = new ArrayList<>();
        int sTemp = 0;
        int eTemp = 0;
        for (int i = 0; i < rawContentStr.length(); i++) {
            char sub = rawContentStr.charAt(i);
            if (sub == TAG_BRACKS_START) {
                TagSegment seg = new TagSegment();
                // The plain text runs from just after the previous "}" up to this "{"; eTemp of 0
                // means no tag has closed yet.
                seg.text = rawContentStr.substring(eTemp == 0 ? 0 : eTemp + 1, i);
                seg.type = -1;
                segeString.add(seg);
                sTemp = i;
            } else if (sub == TAG_BRACKS_END) {
                TagSegment tsgt = new TagSegment();
                eTemp = i;
                //"{type=".length()=6;"|".length()=1
                tsgt.text = rawContentStr.substring(sTemp + 9, eTemp);
                tsgt.type = Integer.parseInt(rawContentStr.subSequence(sTemp, eTemp)
                        .subSequence(6, 8).toString());
                segeString.add(tsgt);
            }
            // Text after the last "}" only becomes a segment when the string does not end with
            // "}".
            if (i == rawContentStr.length() - 1 && sub != TAG_BRACKS_END) {
                TagSegment seg = new TagSegment();
                seg.text = rawContentStr.substring(eTemp == 0 ? 0 : eTemp + 1, rawContentStr.length());
                seg.type = -1;
                segeString.add(seg);
            }
        }
        StringBuffer textNoTag = new StringBuffer();
        int segT = segeString.size();
        for (int i = 0; i < segT; i++) {
            TagSegment seg = segeString.get(i);
            textNoTag.append(seg.text); // 去标签文本
            // start is the total length of all earlier segments; this sum is quadratic in the
            // segment count.
            for (int s = 0; s < i; s++) {
                seg.start += segeString.get(s).text.length();
            }
            seg.end = seg.start + seg.text.length();
        }

        SpannableString sp = new SpannableString(textNoTag);
        int textT = segeString.size();

        // 给对应位置添加对应特效
        for (int i = 0; i < textT; i++) {
            TagSegment seg = segeString.get(i);
            switch (seg.type) {
                case TYPE_STRIKE:
                    sp.setSpan(new StrikethroughSpan(), seg.start, seg.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                // Plain segments and unknown types get no span; the default label sits before
                // TYPE_COLOR but that does not change matching.
                default:
                    break;
                case TYPE_COLOR:
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(0x29, 0xb3, 0x95));
                    sp.setSpan(fcs, seg.start, seg.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        }

        textView.setText(sp);
    }

    // set textview text with changeable color block
    public static void setTextWithTags(TextView textView, String text, int color) {

        // Strings with "type=" use per-segment styles; otherwise a color of -1 selects the default
        // orange highlight.
        if (TextTagUtils.hasTags(text)) {
            //判断是否带有标签，删除 or 颜色
            if (TextTagUtils.containsTypeAttr(text)) {
                TextTagUtils.applyTagStyles(textView, text);
            } else if (color == -1) {
                // set old method
                textView.setText(TextTagUtils.applyDefaultHighlight(text));
            } else {
                textView.setText(TextTagUtils.applyColorToTags(text, color));
            }
        } else {
            // normal text
            textView.setText(text);
        }

    }

    // if contains tag on text
    public static boolean hasTags(String text) {
        // True when both braces appear anywhere, even unpaired or in the wrong order.
        if (text.contains("{") && text.contains("}")) {
            return true;
        }

        return false;
    }

    // if contains type attribute on text
    public static boolean containsTypeAttr(String text) {
        if (text.contains("type=")) {
            return true;
        }

        return false;
    }

    /**
     * @return view绑定的Activity
     */
    public static Activity getActivity(View view) {
        if (view != null) {
            Context context = view.getContext();
            // Unwraps ContextWrapper layers until an Activity is found; returns null when the
            // chain reaches a non-wrapper context first.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    public static Bitmap scaleBitmap(Bitmap origin, double widthWrapSize, double heightWrapSize) {
        int height;
        int width;
        height = origin.getHeight();
        width = origin.getWidth();

        float scaleHeight;
        float scaleWidth;
        // Scale factors map the source size to the target size exactly, so the aspect ratio is not
        // kept unless the targets keep it.
        scaleHeight = (float) (heightWrapSize) / height;
        scaleWidth = (float) (widthWrapSize) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
        // Filtering is on so the scaled image is smoothed; the source bitmap is left as it was.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }
}
