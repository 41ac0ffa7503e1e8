package unnamed;

import java.util.regex.Pattern;

public final class CssTokenizer {

    public static final Pattern VOICE_TAG_PATTERN =
            Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    public static final Pattern FONT_SIZE_PATTERN =
            Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public CharReader input;
    public StringBuilder buffer;


    /**
     * Scans from pos toward end while bytes are identifier characters, then advances the reader by
     * exactly the count consumed. sb is cleared first and reused. An empty result means the first
     * byte was not an identifier character.
     */
    public static String readIdent(CharReader charReader, StringBuilder sb) {
        sb.setLength(0);
        boolean z = false;
        int i = charReader.pos;
        int i2 = charReader.end;
        while (i < i2 && !z) {
            // Each byte is widened to a char, so a negative (non-ASCII) byte becomes a large char
            // value that matches none of the identifier ranges.
            char c = (char) charReader.bytes[i];
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && ((c < '0' || c > '9') && c != '#' && c != '-' && c != '.' && c != '_'))) {
                z = true;
            } else {
                i++;
                sb.append(c);
            }
        }
        charReader.skip(i - charReader.pos);
        return sb.toString();
    }

    public static String readToken(CharReader charReader, StringBuilder sb) {
        skipWhitespaceAndComments(charReader);
        // null tells the caller that only whitespace or comments remained.
        if (charReader.remaining() == 0) {
            return null;
        }
        String ident = readIdent(charReader, sb);
        // When no identifier starts here, exactly one character is consumed, so repeated calls
        // always make progress; for example, input "{a" yields "{" and then "a".
        return !ident.isEmpty() ? ident : "" + ((char) charReader.read());
    }


    /**
     * Repeats until a pass skips nothing; each pass drops either one whitespace byte or one whole
     * comment.
     */
    public static void skipWhitespaceAndComments(CharReader charReader) {
        boolean z = true;
        while (charReader.remaining() > 0 && z) {
            z = false;
            int i = charReader.pos;
            byte[] bArr = charReader.bytes;
            char c = (char) bArr[i];
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                charReader.skip(1);
                z = true;
            } else {
                int i2 = charReader.end;
                int i3 = i + 2;
                // A "/*" comment is skipped up to its closing "*/", or to the end if unclosed.
                if (i3 <= i2 && bArr[i] == 47 && bArr[i + 1] == 42) {
                    int i4 = i3;
                    while (true) {
                        int i5 = i4 + 1;
                        if (i5 >= i2) {
                            break;
                        }
                        if ((char) bArr[i4] == '*' && (char) bArr[i5] == '/') {
                            i2 = i4 + 2;
                            break;
                        }
                        i4 = i5;
                    }
                    charReader.skip(i2 - charReader.pos);
                    z = true;
                }
            }
        }
    }
}
