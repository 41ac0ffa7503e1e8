/*
 * Decides whether a TLS peer certificate covers the host name a connection asked for. verify
 * rejects hosts whose UTF-8 byte count differs from their char count, takes the first peer
 * certificate and hands it to matchesHostname. matchesHostname chooses by the host's shape: an
 * IP-shaped host is compared with the certificate's IP-address alternative names, and any other
 * host with its DNS names, allowing a leading wildcard label. subjectAltNames supplies both lists
 * by filtering the certificate's alternative names on their numeric type. The class keeps no
 * state, so the one shared INSTANCE can serve any number of connections.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * Shared instance; since there are no fields, concurrent callers cannot interfere with each
     * other.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * Each alternative-name entry is a list whose first element is the Integer name type and whose
     * second is the value; only entries of the requested type with a non-null value are kept. A
     * certificate with no alternative names, or one whose extension fails to parse, yields the
     * shared empty list rather than an exception.
     */
    public static List subjectAltNames(X509Certificate x509Certificate, int nameType) {
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return EmptyListHolder.INSTANCE;
            }
            ArrayList arrayList = new ArrayList();
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2 && Util.areEqual(list.get(0), Integer.valueOf(nameType)) && list.get(1) != null) {
                    arrayList.add((String) list.get(1));
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return EmptyListHolder.INSTANCE;
        }
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        // The getClass calls are null checks: a null host or session throws NullPointerException
        // here.
        str.getClass();
        sSLSession.getClass();
        if (!hasValidUtf8Length(str)) {
            return false;
        }
        try {
            // Index 0 is the peer's own certificate. An unverified peer makes getPeerCertificates
            // throw an SSLException subtype, which is caught below and turns into a false result.
            Certificate certificate = sSLSession.getPeerCertificates()[0];
            certificate.getClass();
            return matchesHostname(str, (X509Certificate) certificate);
        } catch (SSLException unused) {
            return false;
        }
    }

    // True when the UTF-8 byte count equals the char count, i.e. the string is plain ASCII.
    public static boolean hasValidUtf8Length(String str) {
        // Counts the UTF-8 bytes the string would encode to and compares that with its char count.
        // For example, "abc" gives 3 bytes for 3 chars (true), while "é" gives 2 bytes for 1 char
        // (false).
        int length = str.length();
        int length2 = str.length();
        if (length2 >= 0) {
            if (length2 > str.length()) {
                throw new IllegalArgumentException("endIndex > string.length: " + length2 + " > " + str.length());
            }
            int i = 0;
            long byteCount = 0;
            while (i < length2) {
                char charAt = str.charAt(i);
                if (charAt < 128) {
                    byteCount += 1;
                } else {
                    long charBytes;
                    if (charAt < 2048) {
                        charBytes = 2;
                    } else {
                        // A high surrogate (up to 0xDBFF) followed by a low surrogate (0xDC00 to
                        // 0xDFFF) is one code point: it adds 4 bytes and consumes both chars.
                        if (charAt >= 55296 && charAt <= 57343) {
                            int i2 = i + 1;
                            char following = i2 < length2 ? str.charAt(i2) : '\0';
                            if (charAt <= 56319 && following >= 56320 && following <= 57343) {
                                byteCount += 4;
                                i += 2;
                                continue;
                            }
                            // An unpaired surrogate counts as a single byte and advances one char,
                            // so it alone does not break the equality.
                            byteCount += 1;
                            i = i2;
                            continue;
                        }
                        charBytes = 3;
                    }
                    byteCount += charBytes;
                }
                i++;
            }
            // The byte count is narrowed to int before the comparison.
            return length == ((int) byteCount);
        }
        Check.illegalArgument(Formats.wrap(length2, "endIndex < beginIndex: ", " < 0"));
        return false;
    }

    public static boolean matchesHostname(String str, X509Certificate x509Certificate) {
        str.getClass();
        CompiledRegex ipPattern = AddressPatterns.ipAddress;
        ipPattern.getClass();
        // IP hosts never fall through to DNS matching. Both sides go through Util.canonicalHost
        // before the equality test, so two textual forms of one address can compare equal.
        if (ipPattern.nativePattern.matcher(str).matches()) {
            String canonical = Util.canonicalHost(str);
            List ipNames = subjectAltNames(x509Certificate, 7);
            if (ipNames.isEmpty()) {
                return false;
            }
            Iterator it2 = ipNames.iterator();
            while (it2.hasNext()) {
                if (Util.areEqual(canonical, Util.canonicalHost((String) it2.next()))) {
                    return true;
                }
            }
            return false;
        }
        String lowerCase = str;
        // Only hosts that pass the length test are lowercased; any other host keeps its case for
        // the comparisons below.
        if (hasValidUtf8Length(lowerCase)) {
            Locale locale = Locale.US;
            locale.getClass();
            lowerCase = lowerCase.toLowerCase(locale);
            lowerCase.getClass();
        }
        List dnsNames = subjectAltNames(x509Certificate, 2);
        if (dnsNames.isEmpty()) {
            return false;
        }
        Iterator it = dnsNames.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            boolean z = false;
            // Empty names, names starting with "." and names ending in ".." are never matched,
            // whether they are the host or the certificate entry.
            if (lowerCase.length() != 0 && !StringMatching.startsWith(lowerCase, ".", false) && !StringMatching.endsWith(lowerCase, "..", false) && str2 != null && str2.length() != 0 && !StringMatching.startsWith(str2, ".", false) && !StringMatching.endsWith(str2, "..", false)) {
                String host;
                // Both sides get a trailing dot, so "example.com" and "example.com." compare as
                // the same name.
                if (!StringMatching.endsWith(lowerCase, ".", false)) {
                    host = lowerCase.concat(".");
                } else {
                    host = lowerCase;
                }
                if (!StringMatching.endsWith(str2, ".", false)) {
                    str2 = str2.concat(".");
                }
                // The certificate name is lowercased under the same condition as the host.
                if (hasValidUtf8Length(str2)) {
                    Locale locale2 = Locale.US;
                    locale2.getClass();
                    str2 = str2.toLowerCase(locale2);
                    str2.getClass();
                }
                if (!Strings.contains(str2, "*")) {
                    z = host.equals(str2);
                } else if (StringMatching.startsWith(str2, "*.", false) && Strings.indexOf(str2, '*', 1, 4) == -1 && host.length() >= str2.length() && !"*.".equals(str2)) {
                    String substring = str2.substring(1);
                    if (StringMatching.endsWith(host, substring, false)) {
                        // Example: host "a.example.com." against "*.example.com." leaves suffix
                        // ".example.com." (13 chars) and length 1. The prefix "a" holds no dot, so
                        // it matches; "b.a.example.com." leaves prefix "b.a", which does not.
                        int length = host.length() - substring.length();
                        // the wildcard may cover only a single label
                        if (length <= 0 || Strings.lastIndexOf(host, '.', length - 1, 4) == -1) {
                            z = true;
                        }
                    }
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }
}
