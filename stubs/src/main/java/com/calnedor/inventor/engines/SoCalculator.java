/*
 * Stand-in for the calnedor toolkit's SoCalculator (the toolkit's own class cannot be had): an
 * engine that evaluates its expression, statements such as "oA = vec3f(A[0],B[0],C[0])" separated
 * by ';', once per index of its inputs (an input with fewer values repeats its last one). Inputs
 * a..h (floats) and A..H (vectors), temporaries ta..th / tA..tH, outputs oa..od / oA..oD; numbers,
 * + - * / %, comparisons, ! && ||, ?:, [i] components, the C math functions, vec3f, cross, dot,
 * length, normalize, rand and the M_PI-like constants. The inputs that the project's code does not
 * use have no field here and read as 0.
 */
package com.calnedor.inventor.engines;

import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.fields.SoMFString;
import com.calnedor.inventor.fields.SoMFVec3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each read of oA calls output(), which joins the expression's lines with ';' and re-parses them
 * only when that text has changed, caching the statement list. It then runs every statement in
 * order once per index, with a fresh variable map each time, and collects oA as a float or an
 * SbVec3f. The number of indices is the largest count among A, B and C, and at least 1. Evaluation
 * works on Double or double[3] values. A parse error prints to stderr and leaves an empty program.
 * A run error, or an index where oA is never set, prints to stderr where it is an error and
 * returns only the values collected so far.
 */
public class SoCalculator extends SoEngine {

    public final SoMFVec3f A;
    public final SoMFVec3f B;
    public final SoMFVec3f C;
    public final SoMFString expression;
    public final SoEngineOutput oA;

    private String parsedText;
    private List<Statement> program = new ArrayList<>();

    protected SoCalculator(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        A = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "A"));
        B = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "B"));
        C = ObjectManager.getManagedObjectFor(SoMFVec3f.class, getFieldHandle(getNativeResourceHandle(), "C"));
        expression = ObjectManager.getManagedObjectFor(SoMFString.class,
                getFieldHandle(getNativeResourceHandle(), "expression"));
        oA = new SoEngineOutput(this, () -> output("oA"));
    }

    public SoCalculator() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoCalculator.class));
    }

    private SoMFVec3f vectorInput(String name) {
        switch (name) {
        case "A": return A;
        case "B": return B;
        case "C": return C;
        default: return null;
        }
    }

    /** The values of an output, one per index; empty if the expression does not compute it. */
    private Object output(String name) {
        List<Statement> statements = parse();
        int n = 1;
        for (String input : new String[] { "A", "B", "C" }) {
            n = Math.max(n, vectorInput(input).getNum());
        }
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Map<String, Object> vars = new HashMap<>();
            try {
                for (Statement s : statements) {
                    s.run(vars, i);
                }
            } catch (RuntimeException e) {
                System.err.println("SoCalculator: " + e.getMessage());
                return result;
            }
            Object v = vars.get(name);
            if (v == null) {
                return result;
            }
            result.add(v instanceof double[]
                    ? new SbVec3f((float) ((double[]) v)[0], (float) ((double[]) v)[1], (float) ((double[]) v)[2])
                    : (Object) (float) (double) (Double) v);
        }
        return result;
    }

    private List<Statement> parse() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < expression.getNum(); i++) {
            text.append(expression.getValueAt(i)).append(';');
        }
        String t = text.toString();
        if (!t.equals(parsedText)) {
            parsedText = t;
            try {
                program = new Parser(t).program();
            } catch (RuntimeException e) {
                System.err.println("SoCalculator: cannot parse \"" + t + "\": " + e.getMessage());
                program = new ArrayList<>();
            }
        }
        return program;
    }

    // ---- evaluation: a value is a Double or a double[3] ----

    private interface Expr {
        Object eval(Map<String, Object> vars, int index);
    }

    private final class Statement {
        final String target;
        final int component;
        final Expr value;

        Statement(String target, int component, Expr value) {
            this.target = target;
            this.component = component;
            this.value = value;
        }

        void run(Map<String, Object> vars, int index) {
            Object v = value.eval(vars, index);
            boolean vector = Character.isUpperCase(target.charAt(target.length() - 1));
            if (component >= 0) {
                double[] old = vars.get(target) instanceof double[] ? ((double[]) vars.get(target)).clone() : new double[3];
                old[component] = scalar(v);
                vars.put(target, old);
            } else {
                vars.put(target, vector ? vec(v) : (Object) scalar(v));
            }
        }
    }

    private Object variable(String name, Map<String, Object> vars, int index) {
        if (vars.containsKey(name)) {
            return vars.get(name);
        }
        boolean vector = Character.isUpperCase(name.charAt(name.length() - 1));
        SoMFVec3f input = name.length() == 1 ? vectorInput(name) : null;
        if (input != null && input.getNum() > 0) {
            SbVec3f v = input.getValueAt(Math.min(index, input.getNum() - 1));
            return new double[] { v.getX(), v.getY(), v.getZ() };
        }
        return vector ? new double[3] : (Object) 0.0;
    }

    private static double scalar(Object v) {
        if (v instanceof double[]) {
            throw new IllegalArgumentException("a vector where a number is expected");
        }
        return (Double) v;
    }

    private static double[] vec(Object v) {
        if (!(v instanceof double[])) {
            throw new IllegalArgumentException("a number where a vector is expected");
        }
        return (double[]) v;
    }

    private static boolean truth(Object v) {
        return v instanceof double[] ? length((double[]) v) != 0 : (Double) v != 0;
    }

    private static double length(double[] v) {
        return Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    private static Object arithmetic(char op, Object l, Object r) {
        if (l instanceof double[] || r instanceof double[]) {
            double[] out = new double[3];
            for (int i = 0; i < 3; i++) {
                double a = l instanceof double[] ? ((double[]) l)[i] : (Double) l;
                double b = r instanceof double[] ? ((double[]) r)[i] : (Double) r;
                out[i] = (Double) arithmetic(op, a, b);
            }
            return out;
        }
        double a = (Double) l, b = (Double) r;
        switch (op) {
        case '+': return a + b;
        case '-': return a - b;
        case '*': return a * b;
        case '/': return a / b;
        default: return a % b;
        }
    }

    private static Object compare(String op, Object l, Object r) {
        if (op.equals("==") || op.equals("!=")) {
            boolean eq = l instanceof double[] && r instanceof double[]
                    ? java.util.Arrays.equals((double[]) l, (double[]) r)
                    : !(l instanceof double[]) && !(r instanceof double[]) && ((Double) l).doubleValue() == (Double) r;
            return (eq == op.equals("==")) ? 1.0 : 0.0;
        }
        double a = scalar(l), b = scalar(r);
        boolean result = op.equals("<") ? a < b : op.equals(">") ? a > b : op.equals("<=") ? a <= b : a >= b;
        return result ? 1.0 : 0.0;
    }

    private static Object call(String f, List<Object> args) {
        int n = args.size();
        switch (f + "/" + n) {
        case "vec3f/3": return new double[] { scalar(args.get(0)), scalar(args.get(1)), scalar(args.get(2)) };
        case "cross/2": {
            double[] a = vec(args.get(0)), b = vec(args.get(1));
            return new double[] { a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0] };
        }
        case "dot/2": {
            double[] a = vec(args.get(0)), b = vec(args.get(1));
            return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
        }
        case "length/1": return length(vec(args.get(0)));
        case "normalize/1": {
            double[] a = vec(args.get(0));
            double l = length(a);
            return l == 0 ? a.clone() : new double[] { a[0] / l, a[1] / l, a[2] / l };
        }
        case "rand/1": return Math.random() * scalar(args.get(0));
        case "atan2/2": return Math.atan2(scalar(args.get(0)), scalar(args.get(1)));
        case "pow/2": return Math.pow(scalar(args.get(0)), scalar(args.get(1)));
        case "fmod/2": return scalar(args.get(0)) % scalar(args.get(1));
        default:
            break;
        }
        if (n != 1) {
            throw new IllegalArgumentException("unknown function " + f + " of " + n + " arguments");
        }
        double x = scalar(args.get(0));
        switch (f) {
        case "cos": return Math.cos(x);
        case "sin": return Math.sin(x);
        case "tan": return Math.tan(x);
        case "acos": return Math.acos(x);
        case "asin": return Math.asin(x);
        case "atan": return Math.atan(x);
        case "cosh": return Math.cosh(x);
        case "sinh": return Math.sinh(x);
        case "tanh": return Math.tanh(x);
        case "sqrt": return Math.sqrt(x);
        case "exp": return Math.exp(x);
        case "log": return Math.log(x);
        case "log10": return Math.log10(x);
        case "ceil": return Math.ceil(x);
        case "floor": return Math.floor(x);
        case "fabs": return Math.abs(x);
        default: throw new IllegalArgumentException("unknown function " + f);
        }
    }

    private static final Map<String, Double> CONSTANTS = Map.ofEntries(
            Map.entry("MAXFLOAT", (double) Float.MAX_VALUE), Map.entry("MINFLOAT", (double) Float.MIN_NORMAL),
            Map.entry("M_E", Math.E), Map.entry("M_LOG2E", 1 / Math.log(2)), Map.entry("M_LOG10E", 1 / Math.log(10)),
            Map.entry("M_LN2", Math.log(2)), Map.entry("M_LN10", Math.log(10)), Map.entry("M_PI", Math.PI),
            Map.entry("M_PI_2", Math.PI / 2), Map.entry("M_PI_4", Math.PI / 4), Map.entry("M_1_PI", 1 / Math.PI),
            Map.entry("M_2_PI", 2 / Math.PI), Map.entry("M_2_SQRTPI", 2 / Math.sqrt(Math.PI)),
            Map.entry("M_SQRT2", Math.sqrt(2)), Map.entry("M_SQRT1_2", Math.sqrt(0.5)));

    private static boolean isVariable(String name) {
        return name.matches("[a-hA-H]|t[a-hA-H]|o[a-dA-D]");
    }

    // ---- parsing: recursive descent over the expression text ----

    private final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        List<Statement> program() {
            List<Statement> statements = new ArrayList<>();
            while (true) {
                while (peek(";")) {
                    pos++;
                }
                skip();
                if (pos >= s.length()) {
                    return statements;
                }
                String target = identifier();
                if (!isVariable(target) || target.length() == 1) {
                    throw error("cannot assign to " + target);
                }
                int component = -1;
                if (accept("[")) {
                    component = (int) number();
                    expect("]");
                }
                expect("=");
                statements.add(new Statement(target, component, ternary()));
                skip();
                if (pos < s.length() && !peek(";")) {
                    throw error("';' expected");
                }
            }
        }

        private Expr ternary() {
            Expr cond = or();
            if (accept("?")) {
                Expr yes = ternary();
                expect(":");
                Expr no = ternary();
                return (v, i) -> truth(cond.eval(v, i)) ? yes.eval(v, i) : no.eval(v, i);
            }
            return cond;
        }

        private Expr or() {
            Expr left = and();
            while (accept("||")) {
                Expr l = left, r = and();
                left = (v, i) -> truth(l.eval(v, i)) || truth(r.eval(v, i)) ? 1.0 : 0.0;
            }
            return left;
        }

        private Expr and() {
            Expr left = equality();
            while (accept("&&")) {
                Expr l = left, r = equality();
                left = (v, i) -> truth(l.eval(v, i)) && truth(r.eval(v, i)) ? 1.0 : 0.0;
            }
            return left;
        }

        private Expr equality() {
            Expr left = relation();
            for (String op; (op = acceptAny("==", "!=")) != null;) {
                Expr l = left, r = relation();
                String o = op;
                left = (v, i) -> compare(o, l.eval(v, i), r.eval(v, i));
            }
            return left;
        }

        private Expr relation() {
            Expr left = additive();
            for (String op; (op = acceptAny("<=", ">=", "<", ">")) != null;) {
                Expr l = left, r = additive();
                String o = op;
                left = (v, i) -> compare(o, l.eval(v, i), r.eval(v, i));
            }
            return left;
        }

        private Expr additive() {
            Expr left = multiplicative();
            for (String op; (op = acceptAny("+", "-")) != null;) {
                Expr l = left, r = multiplicative();
                char o = op.charAt(0);
                left = (v, i) -> arithmetic(o, l.eval(v, i), r.eval(v, i));
            }
            return left;
        }

        private Expr multiplicative() {
            Expr left = unary();
            for (String op; (op = acceptAny("*", "/", "%")) != null;) {
                Expr l = left, r = unary();
                char o = op.charAt(0);
                left = (v, i) -> arithmetic(o, l.eval(v, i), r.eval(v, i));
            }
            return left;
        }

        private Expr unary() {
            if (accept("-")) {
                Expr e = unary();
                return (v, i) -> arithmetic('*', -1.0, e.eval(v, i));
            }
            if (accept("+")) {
                return unary();
            }
            if (peek("!") && !peek("!=")) {
                pos++;
                Expr e = unary();
                return (v, i) -> truth(e.eval(v, i)) ? 0.0 : 1.0;
            }
            return postfix();
        }

        private Expr postfix() {
            Expr e = primary();
            while (accept("[")) {
                Expr base = e, index = ternary();
                expect("]");
                e = (v, i) -> {
                    int k = (int) scalar(index.eval(v, i));
                    if (k < 0 || k > 2) {
                        throw new IllegalArgumentException("component " + k + " out of 0..2");
                    }
                    return vec(base.eval(v, i))[k];
                };
            }
            return e;
        }

        private Expr primary() {
            skip();
            if (accept("(")) {
                Expr e = ternary();
                expect(")");
                return e;
            }
            if (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                double d = number();
                return (v, i) -> d;
            }
            String name = identifier();
            if (accept("(")) {
                List<Expr> args = new ArrayList<>();
                if (!accept(")")) {
                    do {
                        args.add(ternary());
                    } while (accept(","));
                    expect(")");
                }
                return (v, i) -> {
                    List<Object> values = new ArrayList<>();
                    for (Expr a : args) {
                        values.add(a.eval(v, i));
                    }
                    return call(name, values);
                };
            }
            if (CONSTANTS.containsKey(name)) {
                double d = CONSTANTS.get(name);
                return (v, i) -> d;
            }
            if (!isVariable(name)) {
                throw error("unknown name " + name);
            }
            return (v, i) -> variable(name, v, i);
        }

        private double number() {
            skip();
            int start = pos;
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                pos++;
            }
            if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
                int save = pos++;
                if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
                    pos++;
                }
                if (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                    while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                        pos++;
                    }
                } else {
                    pos = save;
                }
            }
            try {
                return Double.parseDouble(s.substring(start, pos));
            } catch (NumberFormatException e) {
                throw error("number expected");
            }
        }

        private String identifier() {
            skip();
            int start = pos;
            while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || s.charAt(pos) == '_')) {
                pos++;
            }
            if (start == pos) {
                throw error("name expected");
            }
            return s.substring(start, pos);
        }

        private void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(String token) {
            skip();
            return s.startsWith(token, pos);
        }

        private boolean accept(String token) {
            if (peek(token)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        private String acceptAny(String... tokens) {
            for (String t : tokens) {
                if (accept(t)) {
                    return t;
                }
            }
            return null;
        }

        private void expect(String token) {
            if (!accept(token)) {
                throw error("'" + token + "' expected");
            }
        }

        private RuntimeException error(String message) {
            return new IllegalArgumentException(message + " at " + pos + " in \"" + s + "\"");
        }
    }
}
