/*
 * Three string helpers that work line by line over Strings.lineSequence. indentLines maps every
 * line through a lambda holding a four-space string and joins the results with "\n". trimIndent
 * removes the smallest leading-whitespace width found among non-blank lines from every line.
 * trimMargin strips leading whitespace plus a "|" marker from each line that has one. Both trim
 * functions drop a blank first or last line, keep inner lines and join the result through
 * Lists.joinTo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IndentUtils extends AppendSupport {
    /**
     * The result has a "\n" between lines but none after the last. The empty strings appended
     * before and after the loop add nothing.
     */
    public static final String indentLines(String str) {
        LineSequence lines = Strings.lineSequence(str);
        MultiLambda indentLambda = new MultiLambda(4);
        indentLambda.capturedValue = "    ";
        MappedSequence mapped = new MappedSequence(1);
        mapped.source = lines;
        mapped.transform = indentLambda;
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        Iterator it = mapped.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object line = it.next();
            i++;
            if (i > 1) {
                sb.append((CharSequence) "\n");
            }
            AppendSupport.appendElement(sb, line, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static final String trimIndent(String str) {
        List list = SequenceUtilsKt.toList(Strings.lineSequence(str));
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Blank lines are left out of the minimum so that an empty line does not force the
            // common indent to zero.
            if (!Strings.isBlank((String) next)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(SizeHints.sizeOrDefault(arrayList));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            String str2 = (String) it2.next();
            int length = str2.length();
            int i = -1;
            int i2 = 0;
            while (true) {
                // Finds the index of the first non-whitespace char; a line made only of whitespace
                // counts as its full length.
                if (i2 >= length) {
                    break;
                }
                if (!CharChecks.isWhitespace(str2.charAt(i2))) {
                    i = i2;
                    break;
                }
                i2++;
            }
            if (i == -1) {
                i = str2.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        Number number = (Number) Lists.minOrNull((List) arrayList2);
        int i3 = 0;
        // With no non-blank lines there is no minimum, so the indent removed is 0. Example: "  a"
        // and "    b" give widths 2 and 4, so 2 chars go and the lines become "a" and "  b".
        int intValue = number != null ? number.intValue() : 0;
        int length2 = str.length();
        List list2 = list;
        list2.size();
        int lastIndex = list.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : list2) {
            int i4 = i3 + 1;
            // Guards the running index against int overflow.
            if (i3 < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String str3 = (String) obj;
            // Only the first and last lines are dropped when blank; blank lines in the middle
            // stay.
            String str4 = (i3 == 0 || i3 == lastIndex) && Strings.isBlank(str3) ? null : str3;
            String trimmed = null;
            if (str4 != null) {
                if (intValue < 0) {
                    Check.illegalArgument(Formats.wrap(intValue, "Requested character count ", " is less than zero."));
                    return null;
                }
                // The cut is capped at the line's length, so an inner line shorter than the common
                // indent becomes empty rather than failing.
                int cut = str4.length();
                if (intValue <= cut) {
                    cut = intValue;
                }
                trimmed = str4.substring(cut);
            }
            if (trimmed != null) {
                arrayList3.add(trimmed);
            }
            i3 = i4;
        }
        // The builder is sized to the input length, which the trimmed output cannot exceed.
        StringBuilder sb = new StringBuilder(length2);
        Lists.joinTo(arrayList3, sb, null, 124);
        return sb.toString();
    }

    public static final String trimMargin(String str) {
        // The margin prefix is fixed as "|", and the non-blank check guards it.
        if (!Strings.isBlank("|")) {
            List list = SequenceUtilsKt.toList(Strings.lineSequence(str));
            int length = str.length();
            list.size();
            int lastIndex = list.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i2 = 0;
            for (Object obj : list) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                String str3 = (String) obj;
                // Middle lines are always processed; a first or last line is dropped only when it
                // is blank.
                if ((i2 != 0 && i2 != lastIndex) || !Strings.isBlank(str3)) {
                    int length2 = str3.length();
                    int i = -1;
                    int i5 = 0;
                    while (true) {
                        if (i5 >= length2) {
                            break;
                        }
                        if (!CharChecks.isWhitespace(str3.charAt(i5))) {
                            i = i5;
                            break;
                        }
                        i5++;
                    }
                    String str5;
                    // A line whose first non-whitespace char is not "|" is kept unchanged, leading
                    // spaces included. Example: "   |foo" gives i = 3 and keeps "foo", along with
                    // any spaces after the bar.
                    if (i == -1 || !StringMatching.startsWithAt(i, str3, "|", false)) {
                        str5 = null;
                    } else {
                        str5 = str3.substring("|".length() + i);
                    }
                    if (str5 != null) {
                        str3 = str5;
                    }
                } else {
                    str3 = null;
                }
                if (str3 != null) {
                    arrayList.add(str3);
                }
                i2 = i3;
            }
            StringBuilder sb = new StringBuilder(length);
            Lists.joinTo(arrayList, sb, null, 124);
            return sb.toString();
        }
        Check.requireFailed("marginPrefix must be non-blank string.");
        return null;
    }
}
