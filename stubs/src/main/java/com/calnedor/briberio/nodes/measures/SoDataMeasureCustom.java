/*
 * Stand-in for the calnedor toolkit's SoDataMeasureCustom (the toolkit's own class cannot be had):
 * a measure of the application's own, named measureName, computed on the CPU from formula: an
 * expression of numbers, the names of predefined measures (their values for the label), + - * /,
 * ^ (power), parentheses and the functions Sqrt, Abs, Exp, Log (natural), Log10, Sin, Cos, Tan
 * (radians), Floor, Ceil and Round (of one argument, names in any case). A formula that cannot be
 * read throws IllegalArgumentException.
 */
package com.calnedor.briberio.nodes.measures;

import com.calnedor.briberio.internal.LabelShape;
import com.calnedor.internal.NativeStandIn;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.Inventor;
import com.calnedor.inventor.fields.SoSFString;

import java.util.Map;
import java.util.function.DoubleUnaryOperator;

public class SoDataMeasureCustom extends SoDataMeasure {

    private static final Map<String, DoubleUnaryOperator> FUNCTIONS = Map.ofEntries(Map.entry("sqrt", Math::sqrt),
            Map.entry("abs", Math::abs), Map.entry("exp", Math::exp), Map.entry("log", Math::log),
            Map.entry("log10", Math::log10), Map.entry("sin", Math::sin), Map.entry("cos", Math::cos),
            Map.entry("tan", Math::tan), Map.entry("floor", Math::floor), Map.entry("ceil", Math::ceil),
            Map.entry("round", v -> Math.round(v)));

    public final SoSFString measureName;
    public final SoSFString formula;

    protected SoDataMeasureCustom(Inventor.ConstructorCommand command, long nativeHandle) {
        super(command, nativeHandle);
        measureName = ObjectManager.getManagedObjectFor(SoSFString.class,
                getFieldHandle(getNativeResourceHandle(), "measureName"));
        formula = ObjectManager.getManagedObjectFor(SoSFString.class, getFieldHandle(getNativeResourceHandle(), "formula"));
    }

    public SoDataMeasureCustom() {
        this(Inventor.ConstructorCommand.CreateInstance, NativeStandIn.create(SoDataMeasureCustom.class));
    }

    @Override
    public double value(LabelShape shape) {
        String text = formula.getValue();
        Formula f = new Formula(text != null ? text : "", shape);
        double value = f.sum();
        if (f.at < f.text.length()) {
            throw f.error();
        }
        return value;
    }

    /** A formula read from its start (at: the place reached), evaluated as it is read. */
    private static final class Formula {
        final String text;
        final LabelShape shape;
        int at;

        Formula(String text, LabelShape shape) {
            this.text = text.replaceAll("\\s+", "");
            this.shape = shape;
        }

        IllegalArgumentException error() {
            return new IllegalArgumentException("Cannot read the formula \"" + text + "\" at " + at);
        }

        boolean take(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        double sum() {
            double value = product();
            while (true) {
                if (take('+')) {
                    value += product();
                } else if (take('-')) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        double product() {
            double value = power();
            while (true) {
                if (take('*')) {
                    value *= power();
                } else if (take('/')) {
                    value /= power();
                } else {
                    return value;
                }
            }
        }

        double power() {
            if (take('-')) {
                return -power();
            }
            double value = operand();
            return take('^') ? Math.pow(value, power()) : value;
        }

        double operand() {
            if (take('(')) {
                double value = sum();
                if (!take(')')) {
                    throw error();
                }
                return value;
            }
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_'
                    || text.charAt(at) == '.')) {
                at++;
            }
            String word = text.substring(start, at);
            if (word.isEmpty()) {
                throw error();
            }
            if (Character.isDigit(word.charAt(0)) || word.charAt(0) == '.') {
                return Double.parseDouble(word);
            }
            DoubleUnaryOperator function = FUNCTIONS.get(word.toLowerCase());
            if (function != null && take('(')) {
                double argument = sum();
                if (!take(')')) {
                    throw error();
                }
                return function.applyAsDouble(argument);
            }
            for (SoDataMeasurePredefined.PredefinedMeasures measure : SoDataMeasurePredefined.PredefinedMeasures.values()) {
                if (SoDataMeasurePredefined.getName(measure).equals(word)) {
                    return SoDataMeasurePredefined.value(measure, shape);
                }
            }
            at = start;
            throw error();
        }
    }
}
