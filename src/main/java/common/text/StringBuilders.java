package common.text;

/**
 * Shorthand for a StringBuilder that starts with the given text.
 */
public class StringBuilders {
    public static StringBuilder from(String text) {
        return new StringBuilder(text);
    }
}
