// Stand-in for the app's backend (cannot be had here): a tiny JSON writer and reader for the stub
// server, so it needs no JSON library (android-all's org.json may not load outside Robolectric).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns Maps, Lists, strings, numbers, booleans and null into JSON text, and reads such text back
 * with a cursor i over the string s. Map keys are written through String.valueOf, and any other
 * object is written as its quoted toString(). When reading, an integer without a fraction or
 * exponent becomes a Long and any other number a Double. Text left after the value, once
 * whitespace is skipped, throws IllegalArgumentException naming the position.
 */
final class Json {
    private final String s;
    private int i;

    private Json(String s) { this.s = s; }

    /** Writes Map, List, String, Number, Boolean and null as JSON text. */
    static String write(Object v) {
        StringBuilder sb = new StringBuilder();
        write(v, sb);
        return sb.toString();
    }

    private static void write(Object v, StringBuilder sb) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map || v instanceof List) {
            boolean isMap = v instanceof Map, first = true;
            sb.append(isMap ? '{' : '[');
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (List<?>) v) {
                if (!first) sb.append(',');
                first = false;
                if (isMap) {
                    write(String.valueOf(((Map.Entry<?, ?>) o).getKey()), sb);
                    sb.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(o, sb);
            }
            sb.append(isMap ? '}' : ']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** Parses JSON text into LinkedHashMap / ArrayList / String / Long / Double / Boolean / null. */
    static Object read(String text) {
        Json r = new Json(text);
        Object v = r.value();
        r.ws();
        if (r.i != text.length()) throw r.err("trailing text");
        return v;
    }

    private IllegalArgumentException err(String m) { return new IllegalArgumentException("JSON: " + m + " at " + i); }

    private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

    private boolean eat(char c) {
        ws();
        if (i < s.length() && s.charAt(i) == c) { i++; return true; }
        return false;
    }

    private void expect(char c) { if (!eat(c)) throw err("'" + c + "' expected"); }

    private Object value() {
        if (eat('{')) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (eat('}')) return m;
            do { String k = string(); expect(':'); m.put(k, value()); } while (eat(','));
            expect('}');
            return m;
        }
        if (eat('[')) {
            List<Object> l = new ArrayList<>();
            if (eat(']')) return l;
            do { l.add(value()); } while (eat(','));
            expect(']');
            return l;
        }
        if (eat('"')) { i--; return string(); }
        for (String w : new String[] {"true", "false", "null"}) {
            if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
        }
        int st = i;
        while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
        String num = s.substring(st, i);
        if (num.isEmpty()) throw err("value expected");
        return num.matches("-?\\d+") ? (Object) Long.valueOf(num) : (Object) Double.valueOf(num);
    }

    private String string() {
        expect('"');
        StringBuilder sb = new StringBuilder();
        for (char c; (c = s.charAt(i++)) != '"'; ) {  // an unterminated string throws out of range
            if (c != '\\') { sb.append(c); continue; }
            char e = s.charAt(i++);
            if (e == 'u') { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
            else sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
        }
        return sb.toString();
    }
}
