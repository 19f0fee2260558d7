/*
 * Extends a QuoteComparator with a tie-break on ranking, which is reached only when the delegate
 * reports equality.
 */
package app.quotes;

import comparison.Comparisons;

import app.events.QuoteComparator;

import java.util.Comparator;

import org.lanmenia.telviren.data.remote.model.QuotesRemote;

import text.IntParser;

public final
class RankingComparator<T> implements Comparator
{
	public final QuoteComparator delegate;
	
	public RankingComparator(QuoteComparator delegate)
	{
		this.delegate=delegate;
	}
	
	// Ties are broken by ranking, highest first; a missing ranking counts as 0.
	@Override
	public final
	int compare(Object a,Object b)
	{
		int c=delegate.compare(a,b);
		if(c!=0)
		{
			return c;
		}
		// Rankings are text, so a value IntParser.toIntOrNull cannot read also counts as 0. Thus
		// "7" sorts before "abc", and "abc" ties with "0".
		Integer rankingB=IntParser.toIntOrNull(((QuotesRemote)b).getRanking());
		Integer rankingA=IntParser.toIntOrNull(((QuotesRemote)a).getRanking());
		return Comparisons.compareValues(rankingB!=null?rankingB:Integer.valueOf(0),rankingA!=null?rankingA:Integer.valueOf(0));
	}
}
