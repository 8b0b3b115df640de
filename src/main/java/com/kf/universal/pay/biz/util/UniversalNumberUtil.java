package com.kf.universal.pay.biz.util;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UniversalNumberUtil extends SpannableStringBuilder {

    /**
     * Every part of this pattern is optional, so it also matches empty strings, and a span can
     * then cover a zero-width range.
     */
    public static final String NUMBER_PATTERN = "((-*[0-9]*\\.?[0-9]+)*,?[0-9]*)";
    public static final String NEWLINE_ENTITY = "&#10;";

    public CharSequence text;

    public UniversalNumberUtil(CharSequence text) {
        super(text);
        this.text = text;
    }

    /**
     * The end index is exclusive even though the parameter is named endIncl; matcher.end() is
     * passed to it as is.
     */
    public final void applyBoldRelativeSize(float proportion, int start, int endIncl) {
        setSpan(new RelativeSizeSpan(proportion), start, endIncl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, endIncl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Spans are set on the builder, which holds a copy of text made at construction, and offsets
     * are taken from text. Both therefore have to keep the same length.
     */
    public SpannableStringBuilder applyNumberStyle(float proportion) {
        Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            applyBoldRelativeSize(proportion, matcher.start(), matcher.end());
        }
        return this;
    }

    public static String extractImageName(String imageUri, String replacement) {
        //null check
        if (TextUtils.isEmpty(imageUri)
                || (!TextUtils.isEmpty(replacement) && imageUri.startsWith(replacement))) {
            return imageUri;
        }

        //find the last
        String extensionName = ".jpg";
        // If there is no ".jpg", the cut stops one character short of the end, so the last
        // character is dropped.
        int endIndex = imageUri.lastIndexOf(extensionName);
        if (endIndex < 0) {
            endIndex = imageUri.length() - 1;
        }
        // Each separator that is not found gives 0, so the start falls back to 0
        // when none exist. For example, for "a%2Fb.jpg", max(0, 4, 0) is 4, which returns "b".
        int index1 = imageUri.lastIndexOf("/");
        int second = index1 + 1;
        int index2 = imageUri.lastIndexOf("%2F");
        int thrid = index2 < 0 ? 0 : index2 + 3;
        int index3 = imageUri.lastIndexOf("%252F");
        int forth = index3 < 0 ? 0 : index3 + 5;
        int max = Math.max(second, Math.max(thrid, forth));
        return imageUri.substring(max, endIndex);
    }
    public static String trimOrNull(String str) {
        if (isBlank(str)) {
            return null;
        } else {
            return str.trim();
        }
    }
    public static boolean isBlank(String str) {
        // The literal text "null" counts as blank, as do null and whitespace-only strings.
        if (str == null || str.trim().length() == 0 || str.trim().equals("null")) {
            return true;
        }
        return false;
    }
    public static String collapseWhitespace(String text){
        if (isBlank(text)) {
            return null;
        }
        // Each find replaces the first remaining whitespace run, which is not necessarily the
        // matched run. A run made of a single space stays unchanged. Repeated runs are all
        // collapsed to one space.
        Pattern p= Pattern.compile("(\\s+)");//\s表任意空白符
        Matcher m=p.matcher(text);
        while(m.find()){
            text=text.replaceFirst(m.group(1), " ");
        }
        return text;
    }

    /**
     * Helper method to change HTML newline entities (&#10;) for actual newline characters (\n)
     * @param htmlEntityString String containing newline entities.
     * @return the string with newline entities replaced
     */
    public static String replaceNewlineEntities(String htmlEntityString) {

        if(TextUtils.isEmpty(htmlEntityString)) {
            return htmlEntityString;
        }

        return htmlEntityString.replace(NEWLINE_ENTITY, "\n");

    }
    
    public static String[] getStringArrayRes(Context from, int res) {
        return null;
    }
    
    public static void setTextColorRes(Context from, TextView txt, int res) {
        txt.setTextColor(from.getResources().getColor(res));
    }
    
    public static void setTextColorEmpty(Context from, TextView txt, int res) {
    }
    
    public static String getString(Context from, int res) {
        return from.getResources().getString(res);
    }

    /**
     * pad is ignored, and the resource is returned without format arguments.
     */
    public static String getStringRes(Context from, int res, String pad) {
        return from.getString(res);
    }
    public static CharSequence getStringWithResArg(Context from, int res, int resId) {
        String arg = getString(from, resId);
        return from.getString(res, arg);
    }

    public static String getEmptyString(String key) {
        return "";
    }

    /**
     * 判断是否是数字且不为0
     */
    public static boolean isNonZeroNumber(String str) {
        // Returns false for null, blank or "null" input, for text that does not parse as a double,
        // and for any value equal to zero, including "-0" and "0.0".
        if(str == null) {
            return false;
        }
        str = str.trim();
        boolean sucess = true;
        try {
            if(str.length() == 0 || str.equals("null")){
                sucess = false;
            }
            // 判断是否为空，是否为数字，是否等于0
            if (sucess && Double.parseDouble(str) == 0) {
                sucess = false;
            }
        } catch (Exception e) {
            sucess = false;
            e.printStackTrace();
        }
        return sucess;
    }

    /**
     * 全角转半角
     */
    public static String toHalfWidth(String QJstr) {
        // 12288 is the ideographic space, which maps to an ASCII space. Chars from 65281 to 65374
        // shift down by 65248 onto 33 to 126.
        char[] c = QJstr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The bounds are exclusive, so 65375 itself is left unchanged.
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 半角转全角
     */
    public static String toFullWidth(String input) {
        // Every char below 127 shifts by 65248, including control characters, which land outside
        // the full-width block.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }


    /**
     * 是不是 符号
     */
    public static boolean isSpecialChars(String str) {
        // The whole string must consist only of these symbols, so an empty string returns false.
        String regex = "[`~!@#$%^&*+=|{}':;',\\[\\]./?~！@#￥%……&*+|{}【】‘；：”“’。，、？]+";
        return Pattern.matches(regex, str);
    }
    
    /**
     * String 过滤 不能出现的特殊字符
     */
    public static String removeInvalidFileChars(String pFileName) {
        if(pFileName == null) {
            return null;
        }
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < pFileName.length(); i++) {
            char ch = pFileName.charAt(i);
            if (ch == '/' || ch == '\\' || ch == ':' || ch == '*' || ch == '?'
                    || ch == '"' || ch == '<' || ch == '>' || ch == '|') {
                continue;
            } else {
                temp.append(ch);
            }
        }
        return temp.toString();
    }

    /**
     * 判断是否包含特殊字符
     */
    public static boolean containsSpecialChars(String str) {
        String regex = ".*[`@#$%^&*+=|{}''\\[\\].<>/@#￥%……&*——+|{}【】]+.*";
        return Pattern.matches(regex, str);
    }

    /**
     * 判断是否包含符号
     */
    public static boolean containsSymbol(String str) {
        String regex = ".*[`~!@#$%^&*+=|{}':;',\\[\\]./?~！@#￥%……&*+|{}【】‘；：”“’。，、？]+.*";
        return Pattern.matches(regex, str);
    }
    /**
     * 两个字符串是否相等（值和长度都相等）
     */
    public static boolean isSameText(String str1, String str2) {
        if (isBlank(str1) || isBlank(str2)) {
            return false;
        }
        return str1.trim().equals(str2.trim());
    }

    /**
     * 去除非单字节字符及空白
     */
    public static String removeNonAscii(String response) {
        if (isBlank(response)) {
            return "";
        }
        // Both alternatives can match empty strings, which replaceAll tolerates. The net effect
        // deletes chars above 0xFF and all whitespace.
        return response.replaceAll("[^\\x00-\\xff]*|\\s*", "");
    }

    public static String formatDecimal(float first) {
        if (Float.isNaN(first)) {
            return "0";
        }
        // The default DecimalFormat uses the default locale, so grouping and the decimal separator
        // vary; for example, 1234.567 gives "1,234.57" in English.
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        return formatter.format(first);
    }

    /**
     * 判断是否包含 .<> 特殊字符
     */
    public static boolean containsAnySpecialChar(String response) {
        String regex = ".*[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*——+|{}【】‘；：”“’。，、？]+.*";
        return Pattern.matches(regex, response);
    }

    public static String formatCents(long cents) {
        // Float division loses precision for large amounts beyond 24 bits of mantissa, about 16.7
        // million cents.
        float money = cents / 100.0f;
        if (money == 0) {
            return "0.00";
        }
        // String.format uses the default locale, so some locales print a comma decimal separator,
        // unlike the literal "0.00" above.
        return String.format("%.2f", money);
    }


    public static boolean isBlankSequence(CharSequence str) {
        if (str == null) {
            return true;
        } else {
            return isBlank(str.toString());
        }
    }

    public static int getLength(String str) {
        return str == null ? 0 : str.length();
    }

    public static String getViewIdString(View view) {
        return String.valueOf(view.getId());
    }
    
    /**
     * 给Url添加参数
     */
    public static String appendQueryParam(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // appendQueryParameter encodes the value; an existing parameter with the same key is
            // kept, and a second one is added.
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(key, value);
            return builder.build().toString();
        } else {
            return url;
        }
    }

    public static String getImageName(String imageUri) {
        return extractImageName(imageUri, null);
    }


    /**
     * 富文本：将{}替换为font标签
     */
    public static String wrapWithFontColor(String source, String color) {
        if(!TextUtils.isEmpty(source)) {
            String htmlTag = "<font color='" + color + "'>";
            try {
                // Both braces are replaced independently, so unbalanced braces give unbalanced
                // font tags. The color is inserted without escaping.
                source = source.replaceAll("[{]", htmlTag);
                source = source.replaceAll("[}]", "</font>");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return source;
    }

}
