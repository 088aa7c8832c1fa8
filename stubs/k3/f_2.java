// Stand-in for the components library's registrar processor.
package k3;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
    List<b_2<?>> a(ComponentRegistrar registrar);
}
