/*
 * Builds the JavaScript and CSS fragments for a drag-and-drop exercise page from one page's
 * boolean fields and attachments. buildItemFindScript reads fields 323/1 to 323/6 into a list of
 * the item numbers to find, and fields 323/7 to 323/12 into a fixed six-entry 0/1 array.
 * buildDragImageCss checks attachments 3 to 8, records in imagePresent which of them resolve to a
 * non-empty URL, and emits one background-image rule per drag slot 1 to 6. Within this class,
 * imagePresent is assigned only by buildDragImageCss, so code reading it must run after that call.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.portal.model.dictionary.Dictionary;
import com.briravio.portal.model.page.BooleanField;
import com.briravio.portal.model.page.Fields;
import com.briravio.portal.model.page.Page;
import com.briravio.portal.resource.UrlResolver;

/**
 * Generates the page for a "drag & drop" exercice.
 */
public abstract class DragDropRenderer extends PageRenderer {

	/**
	 * Array of flags indicating presence of corresponding images (3 to 8).
	 */
	protected boolean[] imagePresent;

	/**
	 * Builds a JS script defining the items to find (1 to 6) and, for each
	 * item, whether it is in the box.
	 * 
	 * @param p
	 *            the page for this exercice.
	 * @param dictionary
	 *            the dictionary used to read the page's fields
	 * @return the JS script
	 */
	protected String buildItemFindScript(Page p, Dictionary dictionary) {
		// Example: if only fields 2 and 5 are checked, the script starts "var item_to_find =
		// [2,5]"; if none is checked, the list is empty, "[]".
		String items = "var item_to_find = [";
		// Tracks whether a number has already been written, so that a comma precedes every number
		// except the first.
		boolean separatorNeeded = false;
		// Each field 323/n is cast to BooleanField, so the page's dictionary must define these
		// fields with that type.
		if (((BooleanField) Fields.find(p, dictionary, 323, 1)).isChecked()) {
			items += "1";
			separatorNeeded = true;
		}
		if (((BooleanField) Fields.find(p, dictionary, 323, 2)).isChecked()) {
			items += ((separatorNeeded) ? "," : "") + "2";
			separatorNeeded = true;
		}
		if (((BooleanField) Fields.find(p, dictionary, 323, 3)).isChecked()) {
			items += ((separatorNeeded) ? "," : "") + "3";
			separatorNeeded = true;
		}
		if (((BooleanField) Fields.find(p, dictionary, 323, 4)).isChecked()) {
			items += ((separatorNeeded) ? "," : "") + "4";
			separatorNeeded = true;
		}
		if (((BooleanField) Fields.find(p, dictionary, 323, 5)).isChecked()) {
			items += ((separatorNeeded) ? "," : "") + "5";
			separatorNeeded = true;
		}
		if (((BooleanField) Fields.find(p, dictionary, 323, 6)).isChecked()) {
			// separatorNeeded is not updated here because no number can follow 6.
			items += ((separatorNeeded) ? "," : "") + "6";
		}
		// Unlike the first array, this one always has six entries, in field order 7 to 12. For
		// example, with only fields 7 and 10 checked it is "[1,0,0,1,0,0]".
		items += "];var item_is_in_the_box = ["
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 7)).isChecked()) ? "1" : "0")
				+ ","
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 8)).isChecked()) ? "1" : "0")
				+ ","
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 9)).isChecked()) ? "1" : "0")
				+ ","
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 10)).isChecked()) ? "1" : "0")
				+ ","
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 11)).isChecked()) ? "1" : "0")
				+ ","
				+ ((((BooleanField) Fields.find(p, dictionary, 323, 12)).isChecked()) ? "1" : "0") + "];";
		return items;
	}

	/**
	 * Generates the necessary CSS rules to display the drag images.
	 * 
	 * @param p
	 *            the page for this exercice.
	 * @param resolver
	 *            URL resolver (for media)
	 * @return a string containing the required CSS rules
	 */
	protected String buildDragImageCss(Page p, UrlResolver resolver) {
		// Find out which images we have
		imagePresent = new boolean[6];
		// Attachments 3 to 8 map to slots 0 to 5. An image counts as present only if the
		// attachment exists and resolve returns a non-null, non-empty string.
		imagePresent[0] = p.getAttachment(3) == null ? false : resolver.resolve(
				p.getAttachment(3).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(3).getFileName(),
				true).length() == 0 ? false : true;
		imagePresent[1] = p.getAttachment(4) == null ? false : resolver.resolve(
				p.getAttachment(4).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(4).getFileName(),
				true).length() == 0 ? false : true;
		imagePresent[2] = p.getAttachment(5) == null ? false : resolver.resolve(
				p.getAttachment(5).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(5).getFileName(),
				true).length() == 0 ? false : true;
		imagePresent[3] = p.getAttachment(6) == null ? false : resolver.resolve(
				p.getAttachment(6).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(6).getFileName(),
				true).length() == 0 ? false : true;
		imagePresent[4] = p.getAttachment(7) == null ? false : resolver.resolve(
				p.getAttachment(7).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(7).getFileName(),
				true).length() == 0 ? false : true;
		imagePresent[5] = p.getAttachment(8) == null ? false : resolver.resolve(
				p.getAttachment(8).getFileName(), true) == null ? false : resolver.resolve(p.getAttachment(8).getFileName(),
				true).length() == 0 ? false : true;
		// The rule for data-drag n uses slot n-1. When that slot is absent the ternary yields
		// null, which concatenation writes as the text "null" inside url().
		return ".drag_drop_drag[data-drag='1']::after {background-image: url("
				+ ((imagePresent[0]) ? resolver.resolve(p.getAttachment(3).getFileName(), true) : null)
				+ ");} "
				+ ".drag_drop_drag[data-drag='2']::after {background-image: url("
				+ ((imagePresent[1]) ? resolver.resolve(p.getAttachment(4).getFileName(), true) : null)
				+ ");} "
				+ ".drag_drop_drag[data-drag='3']::after {background-image: url("
				+ ((imagePresent[2]) ? resolver.resolve(p.getAttachment(5).getFileName(), true) : null)
				+ ");} "
				+ ".drag_drop_drag[data-drag='4']::after {background-image: url("
				+ ((imagePresent[3]) ? resolver.resolve(p.getAttachment(6).getFileName(), true) : null)
				+ ");} "
				+ ".drag_drop_drag[data-drag='5']::after {background-image: url("
				+ ((imagePresent[4]) ? resolver.resolve(p.getAttachment(7).getFileName(), true) : null)
				+ ");} "
				+ ".drag_drop_drag[data-drag='6']::after {background-image: url("
				+ ((imagePresent[5]) ? resolver.resolve(p.getAttachment(8).getFileName(), true) : null)
				+ ");} ";
	}
}
