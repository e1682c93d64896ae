/*
 * Decides whether an HTTP request matches a Condition. chain combines the results of the
 * Condition's child conditions under its logic type. childChain picks the request map (parameters,
 * headers or query string) from the child key's prefix. exec reads a value from that map through
 * BaseUtils.getValueFromMap and compares it with the child's target value using its OpType.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.adapter.HttpAdapter;
import com.alibaba.middleware.tracing.common.LogicType;
import com.alibaba.middleware.tracing.common.OpType;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.condition.ChildCondition;
import com.alibaba.middleware.tracing.condition.Condition;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ConditionUtils
 * @Description:  condition 工具类，根据条件匹配回调指定路由
 */
public class ConditionUtils {


	public static final PVLoggger logger = PVLoggger.getLogger(ConditionUtils.class.getName());


	
	/**
	 * A null condition or adapter gives false, and a condition with no children gives true. With
	 * OR the loop returns true at the first child that matches, so [false, true] returns on the
	 * second child; if no child matches, the final line returns false. With AND the loop returns
	 * false at the first child that fails, and the method returns true once every child has
	 * passed.
	 */
	public static boolean chain(Condition condition,HttpAdapter httpAdapter){
		if(condition == null || httpAdapter == null){
			return false;
		}
		List<ChildCondition> childConditions = condition.getChildConditions();
		if(childConditions == null || childConditions.size() == 0){
			return true;
		}

		LogicType logicType = condition.getLogicType();
		boolean total = true;
		for(ChildCondition childCondition : childConditions){
			boolean state = childChain(childCondition,httpAdapter);
			total  = total && state;
			if(LogicType.OR.name().equals(logicType.name()) && state){
				return true;
			}
			if(LogicType.AND.name().equals(logicType.name()) && !total){
				return false;
			}
		}
		return !LogicType.OR.name().equals(logicType.name());
	}

	private static boolean childChain(ChildCondition childCondition,
									  HttpAdapter httpAdapter) {
		String key = childCondition.getKey();
		// The prefixes are tested in this order and the first match wins. A key that matches none
		// of them counts as a failed child.
		if(BaseUtils.isRequestParameters(key)){
			return exec(childCondition,httpAdapter.getRequestParameters());
		}
		if(BaseUtils.isHttpHeaders(key)){
			return exec(childCondition,httpAdapter.getRequestHeaders());
		}
		if(BaseUtils.isQueryString(key)){
			return exec(childCondition,httpAdapter.getParametersFromQueryString());
		}
		return false;
	}

	private static boolean exec(ChildCondition childCondition,
			Map<String, String> maps) {
		try{
			String key = childCondition.getKey();
			// 目前支持大于，小于，等于，大于等于，小于等于，包含
			OpType op =childCondition.getOp();
			String targetValue = childCondition.getValue();
			// The key is the prefix segment followed by path segments, all separated by
			// PredefinedKeys.OCTOTHORPE. Dropping the first segment leaves the map key and then
			// any JSON property names.
			String[] keys = key.split(PredefinedKeys.OCTOTHORPE);
			if(keys == null || keys.length<2){
				return false;
			}
			if(op == null || VarArgs.isEmpty(targetValue)){
				return false;
			}
			String[] operators = Arrays.copyOfRange(keys, 1, keys.length);
			String realValue = BaseUtils.getValueFromMap(operators, maps);
			// The numeric cases parse both strings as doubles, so "12" GT "10" compares 12.0 >
			// 10.0 and gives true. A missing key yields "", which throws NumberFormatException;
			// the catch logs it and the method returns false. EQ compares the exact text, so "10"
			// does not equal "10.0".
			switch (op){
				case GT:
					return Double.parseDouble(realValue) > Double.parseDouble(targetValue);
				case GTE:
					return Double.parseDouble(realValue) >= Double.parseDouble(targetValue);
				case LT:
					return Double.parseDouble(realValue) < Double.parseDouble(targetValue);
				case LTE:
					return Double.parseDouble(realValue) <= Double.parseDouble(targetValue);
				case EQ:
					return realValue.equals(targetValue);
				case CONTAINS:
					return realValue!=null && realValue.contains(targetValue);
				default:
					break;
			}
		}catch (Exception e){
			logger.warn("exec child condition error:"+e);
		}
		return false;
	}


}
