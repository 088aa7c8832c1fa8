// Stand-in for a text splitter on one separator; the strategy's matcher trims each piece.
package ipc.binder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class wv1 {
    public final char separator;

    public wv1(char separator) {
        this.separator = separator;
    }

    public Iterator<String> b(app.router.OfflinePingTask strategy, CharSequence text) {
        iv1 matcher = (iv1) strategy.context;
        List<String> pieces = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == separator) {
                pieces.add(matcher.trim(text.subSequence(start, i)));
                start = i + 1;
            }
        }
        return pieces.iterator();
    }
}
