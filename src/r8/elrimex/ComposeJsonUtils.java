package elrimex;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.json.JsonElement;

public abstract class ComposeJsonUtils {
    public static Object runWithFlag(ComposerImpl composer, boolean z, int i) {
        composer.T(z);
        composer.M(i);

        return composer.x();
    }

    /**
     * Appends four parts in a fixed order: deserializer class, separator, the element's runtime
     * class, then inputTypeName with no separator before it.
     */
    public static void appendTypeNames(Class deserializerClass, StringBuilder builder, String separator, JsonElement element, String inputTypeName) {
        builder.append(Reflection.a(deserializerClass).d());
        builder.append(separator);

        builder.append(Reflection.a(element.getClass()).d());
        builder.append(inputTypeName);
    }
}
