/*
 * Adds a final tie-break to the ranking comparison chain: quotes still equal after it are ordered
 * by text length, shorter first.
 */
package app.quotes;

import comparison.Comparisons;

import java.util.Comparator;

import org.lanmenia.telviren.data.remote.model.QuotesRemote;

public final
class TextLengthComparator<T> implements Comparator
{
	public final RankingComparator delegate;
	
	public TextLengthComparator(RankingComparator delegate)
	{
		this.delegate=delegate;
	}
	
	@Override
	public final
	int compare(Object a,Object b)
	{
		int c=delegate.compare(a,b);
		if(c!=0)
		{
			return c;
		}
		// A quote with null text throws here.
		return Comparisons.compareValues(Integer.valueOf(((QuotesRemote)a).getText().length()),Integer.valueOf(((QuotesRemote)b).getText().length()));
	}
}
