package app.enums;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

import inputcontent.ContentInfoHolder;
import objects.ObjectFactory;

/**
 * Holds what a builder needs, for two users: as an object factory it builds an empty EnumSet of the
 * element type of {@code type} (an EnumSet&lt;E&gt; type); for a keyboard's content insertion it
 * carries {@code contentInfo}, the content offered.
 */
public final class EnumSetCreator implements ObjectFactory {
    public final Type type;
    public final ContentInfoHolder contentInfo;

    public EnumSetCreator(Type type) {
        this.type = type;
        this.contentInfo = null;
    }

    public EnumSetCreator(ContentInfoHolder contentInfo) {
        this.type = null;
        this.contentInfo = contentInfo;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return EnumSet.noneOf((Class) element);
            }
        }
        throw new IllegalStateException("Invalid EnumSet type: " + type);
    }
}
