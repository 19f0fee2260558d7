/*
 * An abstract base for modal education items that adds nothing to EducationItem.
 */
package app.education;

public abstract class ModalEducation implements EducationItem {
}
