package app.webshell;

/**
 * The project's hidden strings pass through here. Nothing is decoded: each text is handed back as it is given.
 */
public final class StringDecoder {

    public static String decodeString(String text) {
        return text;
    }
}
