// Stand-in for the Minecraft server: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnor";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns alt followed by a known code (either case) into the colour character and the code in lower case. */
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            char next = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == alt && CODES.indexOf(next) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = next;
            }
        }
        return new String(chars);
    }

    public static String stripColor(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            boolean code = text.charAt(i) == COLOR_CHAR && i + 1 < text.length()
                    && CODES.indexOf(Character.toLowerCase(text.charAt(i + 1))) >= 0;
            if (code) {
                i++;
            } else {
                plain.append(text.charAt(i));
            }
        }
        return plain.toString();
    }
}
