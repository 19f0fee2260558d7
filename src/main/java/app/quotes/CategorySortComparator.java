/*
 * Orders quote tools by the sort value of their quote's mood category, passing the two values to
 * Comparisons.compareValues in reversed order so the sort runs descending.
 */
package app.quotes;

import comparison.Comparisons;

import app.screens.toolbox.HomeTool;

import java.util.Comparator;

import org.lanmenia.telviren.ui.mood.MoodCategory;

public final
class CategorySortComparator<T> implements Comparator
{
	public CategorySortComparator(){}
	
	// Sorts by the mood category's sort value, highest first.
	@Override
	public final
	int compare(Object a,Object b)
	{
		// Arguments that are not QuoteTool throw ClassCastException.
		MoodCategory categoryB=((HomeTool.QuoteTool)b).quote.category;
		Integer sortB=categoryB!=null?Integer.valueOf(categoryB.getSortValue()):null;
		MoodCategory categoryA=((HomeTool.QuoteTool)a).quote.category;
		return Comparisons.compareValues(sortB,categoryA!=null?Integer.valueOf(categoryA.getSortValue()):null);
	}
}
