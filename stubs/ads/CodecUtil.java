// Stand-in for the media library's codec helpers.
package ads;

import java.util.regex.Pattern;

public final class CodecUtil {
    public static final Pattern NAME_PATTERN = Pattern.compile("^\\D?(\\d+)$");
}
