/*
 * Comparator for CommonEmotionData; any other element type throws ClassCastException.
 */
package app.gallalia;

import app.zennolin.CommonEmotionData;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by count, highest first
public final class CountComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // The arguments are swapped: for times 5 and 2 this compares 2 with 5, so 5 comes first.
      return ComparisonsKt.compareValues(((CommonEmotionData) second).getTimes(), ((CommonEmotionData) first).getTimes());
   }
}
