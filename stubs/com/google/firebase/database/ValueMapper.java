/*
 * Part of the stand-in for Firebase Realtime Database (firebase-database is not served here).
 * Converts objects to the stored tree and back, the way the callers rely on: a POJO is written as
 * a map of its public getters (getX/isX -> "x") and public fields; reading maps the entries back
 * through setters (setX) or public fields of the same name, using the class's no-argument
 * constructor. Whole numbers are stored as Long, others as Double; lists as maps keyed "0", "1"...
 * Entries with no matching property are skipped.
 */
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    private ValueMapper() {
    }

    // ------------------------------------------------------------------ to the tree

    /** The tree form: null, String, Boolean, Long, Double or a LinkedHashMap of these. */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // Unlike Firebase's own mapper, which rejects a Character and asks for a String, this stub
        // stores it as a one-letter String.
        if (value instanceof Character) return String.valueOf(value);
        // Short and Byte values are widened to Long here, while the Firebase mapper rejects
        // numbers other than int, long, float and double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new DatabaseException("Invalid number: " + d);
            return d;
        }
        // Any other Number, such as a BigDecimal, is stored as a Double here instead of being
        // rejected as the Firebase mapper does.
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new DatabaseException("Map keys must be strings");
                Object v = toTree(e.getValue());
                if (v != null) out.put((String) e.getKey(), v);
            }
            return out.isEmpty() ? null : out;
        }
        // Any Collection is accepted here, while the Firebase mapper takes only a List and rejects
        // other collections.
        if (value instanceof Collection) return listToTree(new ArrayList<>((Collection<?>) value));
        // Arrays are serialized here, while the Firebase mapper rejects them and asks for a List.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) list.add(Array.get(value, i));
            return listToTree(list);
        }
        return beanToTree(value);
    }

    private static Object listToTree(List<?> list) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            Object v = toTree(list.get(i));
            if (v != null) out.put(String.valueOf(i), v);
        }
        return out.isEmpty() ? null : out;
    }

    private static Object beanToTree(Object bean) {
        Map<String, Object> out = new TreeMap<>();
        Class<?> c = bean.getClass();
        try {
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getDeclaringClass() == Object.class) continue;
                // Annotations such as @Exclude and @PropertyName are not read here, so every
                // getter counts under its own name, unlike the Firebase mapper, which honours
                // them.
                String name = propertyOfGetter(m);
                if (name == null) continue;
                Object v = toTree(m.invoke(bean));
                if (v != null) out.put(name, v);
            }
            for (Field f : c.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || out.containsKey(f.getName())) continue;
                Object v = toTree(f.get(bean));
                if (v != null) out.put(f.getName(), v);
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + c.getName(), e);
        }
        return out.isEmpty() ? null : new LinkedHashMap<>(out);
    }

    private static String propertyOfGetter(Method m) {
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3 && m.getReturnType() != void.class) return decapitalize(n.substring(3));
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) return decapitalize(n.substring(2));
        return null;
    }

    private static String decapitalize(String s) {
        return s.substring(0, 1).toLowerCase(Locale.US) + s.substring(1);
    }

    // ------------------------------------------------------------------ from the tree

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object node, Class<T> type) {
        return (T) convert(node, type);
    }

    /** A tree node as plain Java: Map, String, Boolean, Long, Double or null. */
    static Object plain(Object node) {
        if (node instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), plain(e.getValue()));
            return out;
        }
        return node;
    }

    private static Object convert(Object node, Type type) {
        if (node == null) {
            if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
                throw new DatabaseException("Null cannot be converted to " + type);
            }
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : asMap(node, type).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), args[1]));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> out = new ArrayList<>();
                for (Object v : asList(node, type)) out.add(convert(v, args[0]));
                return out;
            }
            return convert(node, raw);
        }
        if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            Class<?> raw = component instanceof Class ? (Class<?>) component
                    : (Class<?>) ((ParameterizedType) component).getRawType();
            List<Object> items = asList(node, type);
            Object array = Array.newInstance(raw, items.size());
            for (int i = 0; i < items.size(); i++) Array.set(array, i, convert(items.get(i), component));
            return array;
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return plain(node);
        if (c == String.class) {
            if (node instanceof String) return node;
            throw new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (node instanceof Boolean) return node;
            throw new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return number(node, c);
        if (c.isEnum()) {
            if (!(node instanceof String)) throw new DatabaseException("Failed to convert to enum " + c.getName());
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) return constant;
            }
            throw new DatabaseException("No enum constant " + c.getName() + "." + node);
        }
        if (Map.class.isAssignableFrom(c)) return plain(asMap(node, c));
        if (Collection.class.isAssignableFrom(c)) {
            List<Object> out = new ArrayList<>();
            for (Object v : asList(node, c)) out.add(plain(v));
            return out;
        }
        if (c.isArray()) {
            List<Object> items = asList(node, c);
            Object array = Array.newInstance(c.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) Array.set(array, i, convert(items.get(i), c.getComponentType()));
            return array;
        }
        return toBean(asMap(node, c), c);
    }

    private static Object number(Object node, Class<?> c) {
        if (!(node instanceof Number)) {
            throw new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to " + c.getName());
        }
        Number n = (Number) node;
        boolean whole = node instanceof Long || n.doubleValue() == Math.rint(n.doubleValue());
        if (c == Double.class || c == double.class) return n.doubleValue();
        if (c == Float.class || c == float.class) return n.floatValue();
        if (!whole) throw new DatabaseException("Failed to convert " + node + " to " + c.getName());
        if (c == Long.class || c == long.class) return n.longValue();
        // A long outside the int range wraps silently through intValue here, while the Firebase
        // mapper throws an out-of-range error.
        if (c == Integer.class || c == int.class) return n.intValue();
        // Short and byte targets are filled here, while the Firebase mapper refuses to deserialize
        // to them.
        if (c == Short.class || c == short.class) return n.shortValue();
        if (c == Byte.class || c == byte.class) return n.byteValue();
        if (c == Number.class) return node;
        throw new DatabaseException("Unsupported number type " + c.getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node, Type type) {
        if (node instanceof Map) return (Map<String, Object>) node;
        throw new DatabaseException("Expected a map while deserializing " + type + ", but got " + node.getClass().getName());
    }

    private static List<Object> asList(Object node, Type type) {
        Map<String, Object> map = asMap(node, type);
        int max = -1;
        for (String k : map.keySet()) {
            try {
                max = Math.max(max, Integer.parseInt(k));
            } catch (NumberFormatException e) {
                throw new DatabaseException("Expected a list while deserializing " + type);
            }
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i <= max; i++) out.add(map.get(String.valueOf(i)));
        return out;
    }

    private static Object toBean(Map<String, Object> map, Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                String name = e.getKey();
                Method setter = null;
                for (Method m : c.getMethods()) {
                    if (!Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1
                            && m.getName().length() > 3 && m.getName().startsWith("set")
                            && decapitalize(m.getName().substring(3)).equals(name)) {
                        setter = m;
                        break;
                    }
                }
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = null;
                try {
                    field = c.getField(name);
                } catch (NoSuchFieldException ignored) {
                    // no property of that name: the entry is skipped
                }
                if (field != null && !Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                }
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize object of type " + c.getName(), e);
        }
    }
}
