// Stand-in for the com.core.network HTTP library (not served): reads a JSON text as the given type.
package com.core.network.option;

import java.lang.reflect.Type;

public interface JsonParse {
    <T> T parse(String json, Type type);
}
