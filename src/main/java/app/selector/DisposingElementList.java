/*
 * Keeps a list of elements that notifies each element as it leaves. Index and object removal and
 * clear call dispose on the outgoing element. set and replaceAll verify the new element, then call
 * onReplaced on the outgoing one with its successor. toString prints each element's describe() on
 * its own line, and clone fills a new list with copy() results.
 */
package app.selector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import validation.Validator;

import text.Strings;

import nodes.Element;

public final class DisposingElementList extends ArrayList<Element> {
    @Override
    public String toString() {
        StringBuilder sb = Strings.builder();
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            Element value = it.next();
            // A separator goes only between entries, so an empty list prints nothing and one
            // element prints without a newline.
            if (sb.length() != 0) {
                sb.append("\n");
            }
            sb.append(value.describe());
        }
        return Strings.finish(sb);
    }

    @Override
    public boolean remove(Object obj) {
        // Matches by equals and handles only the first occurrence.
        int i = indexOf(obj);
        if (i == -1) {
            return false;
        }
        // Calls ArrayList's removal directly, then disposes the removed element here.
        super.remove(i).dispose();
        return true;
    }

    public DisposingElementList() {
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        // Makes one removal attempt per item in the given collection. A value listed twice there
        // can remove two occurrences. The result is true if any attempt succeeded.
        boolean result = false;
        Iterator<?> it = collection.iterator();
        while (it.hasNext()) {
            result |= remove(it.next());
        }
        return result;
    }

    @Override
    public boolean removeIf(Predicate<? super Element> filter) {
        Iterator<Element> it = iterator();
        boolean result = false;
        while (it.hasNext()) {
            if (filter.test(it.next())) {
                // The iterator's removal is the only step here; dispose is not called directly in
                // this method.
                it.remove();
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        Iterator<Element> it = iterator();
        boolean modified = false;
        while (it.hasNext()) {
            // Membership is decided by the given collection's contains.
            if (!collection.contains(it.next())) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public Element set(int index, Element child) {
        Validator.verify(child);
        Element old = (Element) super.set(index, child);
        // The displaced element learns its successor through onReplaced and is not disposed here.
        old.onReplaced(child);
        return old;
    }

    @Override
    public Element remove(int index) {
        Element node = (Element) super.remove(index);
        node.dispose();
        return node;
    }

    @Override
    public void clear() {
        // All elements are disposed while the list still holds them, then the storage is emptied.
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            it.next().dispose();
        }
        super.clear();
    }

    @Override
    public void replaceAll(UnaryOperator<Element> operator) {
        // size() is read again on each pass, and each old element is told its replacement.
        for (int i = 0; i < size(); i++) {
            Element previous = get(i);
            Element next = (Element) operator.apply(previous);
            Validator.verify(next);
            ((Element) super.set(i, next)).onReplaced(next);
        }
    }

    public Object clone() {
        // Presized to the current size; copy() results are added rather than the elements
        // themselves.
        DisposingElementList clone = new DisposingElementList(size());
        Iterator<Element> it = iterator();
        while (it.hasNext()) {
            clone.add(it.next().copy());
        }
        return clone;
    }

    public DisposingElementList(int initialCapacity) {
        super(initialCapacity);
    }
}
