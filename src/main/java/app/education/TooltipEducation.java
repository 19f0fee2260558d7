/*
 * An abstract base for tooltip education items that adds no members to EducationItem.
 */
package app.education;

public abstract class TooltipEducation implements EducationItem {
}
