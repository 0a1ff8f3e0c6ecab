// Stand-in for the WiEngine 2D game engine: a method named by a "name(type,...)" string, called by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls the target's method of that name whose parameter count and types take the arguments. */
public class TargetSelector {
	private final Object target;
	private final String selector, name;
	private final Object[] args;
	private Method method;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
		int paren = selector.indexOf('(');
		name = paren < 0 ? selector : selector.substring(0, paren);
		this.args = args == null ? new Object[0] : args;
	}

	public Object invoke() {
		return call(args.clone());
	}

	/** As a scheduled selector: dt takes the place of the first float argument. */
	public Object invoke(float dt) {
		Object[] a = args.clone();
		for (int i = 0; i < a.length; i++) {
			if (a[i] instanceof Float) {
				a[i] = dt;
				break;
			}
		}
		return call(a);
	}

	private Object call(Object[] a) {
		if (method == null)
			method = find();
		try {
			return method.invoke(target, a);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			if (cause instanceof Error)
				throw (Error)cause;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private Method find() {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && takes(m.getParameterTypes())) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		throw new IllegalArgumentException("no method " + selector + " on " + target.getClass().getName());
	}

	private boolean takes(Class<?>[] types) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Object a = args[i];
			if (types[i].isPrimitive() ? !(a instanceof Number || a instanceof Boolean || a instanceof Character) : a != null && !types[i].isInstance(a))
				return false;
		}
		return true;
	}
}
