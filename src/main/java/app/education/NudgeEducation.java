/*
 * An abstract base for nudge-style education items that declares nothing of its own.
 */
package app.education;

public abstract class NudgeEducation implements EducationItem {
}
