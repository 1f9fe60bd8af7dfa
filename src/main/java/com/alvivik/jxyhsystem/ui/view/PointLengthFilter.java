/*
 * An InputFilter that works in one of three modes chosen by flags. With isSetShowType, it vets the
 * characters of each insertion by inputType and skips every numeric rule. Otherwise, with
 * isSetlimit, it only caps the digits after the decimal point. Otherwise it caps decimal digits,
 * turns a leading '.' into "0.", blocks leading zeros and rejects any result above maxValue.
 * Returning null keeps the insertion, "" drops it, and any other value replaces it.
 */
package com.alvivik.jxyhsystem.ui.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PointLengthFilter implements InputFilter {

    // 保留小数位，默認兩位
    private int decimaldigits = 2;// 小数的位数

    //最大值
    private  float  maxValue;

    //是否设置可输入类型
    private boolean isSetShowType = false;

    //是否只限制小数位数
    private boolean isSetlimit = false;

    /**
     * 0 不用设置属性  1 禁止中文和表情  2 禁止表情  3 只能输入字母、数字和中文  4 只能输入中文和中文逗号
     */
    private int inputType = 0;

    public int getDecimaldigits() {
        return decimaldigits;
    }

    /**
     * 0 turns off the decimal-digit cap in the numeric mode and switches that mode to the
     * integer-only character set.
     */
    public void setDecimaldigits(int decimaldigits) {
        this.decimaldigits = decimaldigits;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * maxValue starts at 0 and is used only in the numeric mode, so this must be called before
     * that mode accepts any positive value.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isSetShowType() {
        return isSetShowType;
    }

    /**
     * true makes filter decide by inputType alone; the decimal and maxValue rules are then
     * skipped.
     */
    public void setSetShowType(boolean setShowType) {
        isSetShowType = setShowType;
    }

    public boolean isSetlimit() {
        return isSetlimit;
    }

    /**
     * Takes effect only when isSetShowType is false; then only the decimal-digit cap applies, with
     * no leading-zero, "0." or maxValue handling.
     */
    public void setSetlimit(boolean setlimit) {
        isSetlimit = setlimit;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * With isSetShowType true, values other than 1 to 4 accept everything.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Deletions arrive as an empty source. Past the start they are kept (null); at the start,
        // returning "" amounts to the same deletion. A single space is kept anywhere but the
        // start. In both cases no mode check runs.
        if ("".equals(source.toString()) || " ".equals(source.toString())) {
            if (dstart > 0)
                return null;
            else
                return "";
        }
        // A newline passed as a String is always dropped.
        if(source.equals("\n")){
            return "";
        }

        if(isSetShowType){
            switch (inputType){
                case 1:
                    // Case 1 drops the whole insertion if any single character is in the CJK range
                    // U+4E00–U+9FA5, is a surrogate (half of a pair such as an emoji) or is
                    // OTHER_SYMBOL. For example, pasting "ab中" is dropped entirely.
                    Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
                    for (int i = start; i < end; i++) {
                        String chinese = source.toString().substring(i, i +1);
                        if (!TextUtils.isEmpty(chinese) && pattern.matcher(chinese).matches()) {
                            return "";
                        }
                        if (Character.getType(source.charAt(i)) == Character.SURROGATE
                                || Character.getType(source.charAt(i)) == Character.OTHER_SYMBOL){
                            return "";
                        }
                    }
                    return null;
                case 2:
                    if(TextUtils.isEmpty(source.toString())){
                        return "";
                    }
                    // Case 2 applies only the surrogate and OTHER_SYMBOL test, so CJK text passes.
                    for (int i = start; i < end; i++){
                        if (Character.getType(source.charAt(i)) == Character.SURROGATE
                                || Character.getType(source.charAt(i)) == Character.OTHER_SYMBOL){
                            return "";
                        }
                    }
                    return null;
                case 3:
                    // Case 3 strips every character outside ASCII letters, digits and the CJK
                    // range, then trims; any difference from the source drops it. For example,
                    // "ab!" becomes "ab" and is dropped. Unlike the other cases, this one checks
                    // the whole source, not just start to end.
                    String speChat = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
                    Pattern p = Pattern.compile(speChat);
                    Matcher m = p.matcher(source.toString());
                        if(m.replaceAll("").trim().equals(source.toString())) {
                        } else{
                            return "";
                        }
                    break;
                case 4:
                    if(TextUtils.isEmpty(source.toString())){
                        return "";
                    }
                    // Case 4 keeps only CJK characters and the full-width comma '，'. It drops a
                    // comma inserted at position 0, so the text cannot start with one.
                    Pattern patterns = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
                    for (int i = start; i < end; i++) {
                        String chinese = source.toString().substring(i, i +1);
                        if (!TextUtils.isEmpty(chinese)) {
                            if(dstart == 0 && chinese.equals("，")){
                                return "";
                            }
                            if(patterns.matcher(chinese).matches() || chinese.contains("，")){
                            }else{
                                return "";
                            }
                        }
                    }
                    return null;
            }
            return null;
        }
        //小數點後兩位

        if(isSetlimit){
            // Uses only the existing text, not the cursor: result is how many digits over the cap
            // the fraction would be after one more. With decimaldigits 2 and dest "3.12", result =
            // 2 + 1 - 2 = 1, so typing "5" returns subSequence(0, 0), which is nothing. "3."
            // splits to a single part, so no cap applies yet.
            String sourceText = dest.toString() ;
            String [] scoreStr = sourceText.split("\\.");
            if (scoreStr.length > 1){
                int result = scoreStr[1].length()+1-decimaldigits;
                // 判断是否有小数点,且小数点后小于2位数字可以继续输入
                //小數點後兩位是否完整
                if(result > 0)
                  return    end - result < start ? "" : source.subSequence(start, end - result);

            }
        }else{
            String sourceText = dest.toString() ;
            if (decimaldigits != 0) {// 如果为0，不判断小数点位数
                // The cap applies only when the edit ends after the existing point, so digits can
                // still be added to the integer part of "3.12".
                if (sourceText.contains(".")) {// 已有小数点的情况
                    // 只能输入两个小数
                    if (sourceText.indexOf(".") < dend){
                        // 如果不是在小数点之前
                        if (sourceText.indexOf(".")>=0) {// 已经有小数点，输入的有限制

                            String [] scoreStr = sourceText.split("\\.");
                            if (scoreStr.length > 1){
                                // Same trimming as in the isSetlimit branch.
                                int result = scoreStr[1].length()+1-decimaldigits;
                                // 判断是否有小数点,且小数点后小于2位数字可以继续输入
                                //小數點後兩位是否完整

                                if(result > 0)
                                    return    end - result < start ? "" : source.subSequence(start, end - result);

                            }

                        }
                    }
                }
            }
            //当输入“.” 时自动补为 "0."
            if(source.toString().startsWith(".") && TextUtils.isEmpty(dest.toString())){
                return 0+".";
            }
            //去掉0开始的数字
            if (!TextUtils.isEmpty(dest.toString()) && dest.toString().startsWith("0") && !(dest.toString()+source.toString()).contains(".")) {
                // Checks dest plus source rather than the insert position: with dest "0", typing
                // "5" is dropped, but "." is kept and gives "0.".
                return "";
            }
            if (!TextUtils.isEmpty(dest.toString()+source.toString())) {//有输入
                // The square brackets make each pattern a one-character class, and the trailing +
                // lets matches() accept a run of characters from the set, so pasted input also
                // reaches the max check.
                String regex = decimaldigits == 0 ? "[(^(0|[1-9][0-9]*)$)|(^[0-9][0-9]*$)|(^[1-9]+[0-9]*$)]+" : "[(^(0|[1-9.][0-9]*)$)|(^[0-9].[0-9]*$)|(^[1-9]+.[0-9]*$)]+";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source.toString());
                // Input that does not match the character set skips the max check and is kept.
                if(m.matches()){
                    // Rebuilds the text as it would be after the edit, with source replacing
                    // dest[dstart, dend), so the full value can be tested.
                    StringBuilder stringBuilder = new StringBuilder(dest.toString());
                    stringBuilder.replace(dstart, dend, source.toString());
                    try {
                        // For example, with maxValue 100 and dest "99", typing "9" gives 999,
                        // which is dropped.
                        if(Float.parseFloat(stringBuilder.toString()) > maxValue){//限制最大值
                            return "";
                        }
                    }catch (Exception e){
                        // Unparsable results are dropped too. For example, typing a second '.'
                        // into "1." gives "1..", which fails to parse.
                        return "";
                    }
                }
            }
        }
        // Reached when no rule objected; null keeps the input as typed.
        return null;
    }


}
