package app.education;

import java.util.List;

/**
 * Each item supplies a key and its display rules; the title is optional.
 */
public interface EducationItem {
   List<EducationRule> getSteps();

   // Items without their own title report 0.
   default int getTitle() {
      return 0;
   }

   String getKey();
}
