// Stand-in for the components library's registrar.
package com.google.firebase.components;

import java.util.List;

import k3.b_2;

public interface ComponentRegistrar {
    List<b_2<?>> getComponents();
}
