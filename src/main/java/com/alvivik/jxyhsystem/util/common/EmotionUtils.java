/*
 * Scans text one code point at a time and reports whether any of them falls in a set of emoji,
 * symbol or joiner ranges.
 */
package com.alvivik.jxyhsystem.util.common;

/**
 * 表情（emoji）检测
 */
public class EmotionUtils {

    /**
     * @return 文本中是否含有表情字符
     */
    public static boolean containsEmotion(String text) {
        if (text == null) {
            return false;
        }
        int i = 0;
        while (i < text.length()) {
            // codePointAt joins a surrogate pair, so a character above 0xFFFF is tested as a
            // single value. For "😀", the value is 0x1F600 and i advances by 2.
            int codePoint = text.codePointAt(i);
            if (isEmotion(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmotion(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、符号、交通、国旗等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头、星形等
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // 变体选择符
                || codePoint == 0x200D                          // 组合连接符
                || codePoint == 0x20E3;                         // 键帽
    }
}
