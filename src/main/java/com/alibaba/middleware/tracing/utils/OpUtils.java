/*
 * Compares two values of the same boxed type under an OpType. The four number overloads support
 * ordering and EQ, and the String overload supports only EQ and CONTAINS. Any operator an overload
 * does not handle falls through and returns false, so CONTAINS on numbers is false. A null op
 * throws NullPointerException from the switch.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.tracing.common.OpType;

/**
 * @ClassName: OpUtils
 * @Description:  op运算符处理工具类，支持><=,<=,>=，包含等运算符处理
 */
public class OpUtils {
    public static boolean op(Integer source, Integer target, OpType op) {
        switch (op) {
            case GT:
                // The ordering cases unbox both operands, so a null on either side throws
                // NullPointerException.
                return source > target;
            case GTE:
                return source >= target;
            case LT:
                return source<target;
            case LTE:
                return source<=target;
            case EQ:
                // Using == alone on boxed Integers compares references, so two distinct objects
                // holding 1000 could differ. The identity check covers two nulls, and the intValue
                // comparison covers equal values in distinct objects.
                return source == target || (source != null && target != null && source.intValue() == target.intValue());
            default:
                break;
        }
        return false;
    }

    public static boolean op(Long source, Long target, OpType op) {
        switch (op) {
            case GT:
                return source.longValue() > target.longValue();
            case GTE:
                return source.longValue() >= target.longValue();
            case LT:
                return source.longValue()<target.longValue();
            case LTE:
                return source.longValue()<=target.longValue();
            case EQ:
                return source == target || (source != null && target != null && source.longValue() == target.longValue());
            default:
                break;
        }
        return false;
    }

    public static boolean op(Double source, Double target, OpType op) {
        switch (op) {
            case GT:
                return source.doubleValue() > target.doubleValue();
            case GTE:
                return source.doubleValue() >= target.doubleValue();
            case LT:
                return source.doubleValue()<target.doubleValue();
            case LTE:
                return source.doubleValue()<=target.doubleValue();
            case EQ:
                return source == target || (source != null && target != null && source.doubleValue() == target.doubleValue());
            default:
                break;
        }
        return false;
    }

    public static boolean op(Float source, Float target, OpType op) {
        switch (op) {
            case GT:
                return source.floatValue() > target.floatValue();
            case GTE:
                return source.floatValue() >= target.floatValue();
            case LT:
                return source.floatValue()<target.floatValue();
            case LTE:
                return source.floatValue()<=target.floatValue();
            case EQ:
                return source == target || (source != null && target != null && source.floatValue() == target.floatValue());
            default:
                break;
        }
        return false;
    }

    public static boolean op(String source, String target, OpType op) {
        switch (op) {
            case GT:
            case GTE:
            case LT:
            case LTE:
                // Ordering between strings is deliberately unsupported, so these cases return
                // false rather than compare lexically.
                return false;//String类型目前只支持contains和equals这两种比较算法
            case EQ:
                return source.equals(target);
            case CONTAINS:
                // A null source throws NullPointerException in both the EQ and CONTAINS cases.
                return source.contains(target);
            default:
                break;
        }
        return false;
    }


}
