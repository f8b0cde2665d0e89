package scroll;

/** Stand-in for the fastscroll library's FastScroller.SectionIndexer (not served here), under the method name the adapter uses (getSectionText in the library). */
public interface SectionIndexer {
    String getSectionLetter(int position);
}
