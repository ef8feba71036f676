/*
 * Holds two static arrays of attribute ids, with two and seven entries.
 */
package attributes;

public abstract class AttributeIds
{
	public static final int[] pairAttrs = { 2130969210, 2130969635 };
	public static final int[] sevenAttrs = { 16842931, 2130969223, 2130969224, 2130969225, 2130969274, 2130969284, 2130969285 };
}
