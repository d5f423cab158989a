// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by a reachable
// registry: an item of an indexed list names the text it is indexed by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * Told the index the list computed for the item.
     */
    void setFieldPinyinIndexBy(String pinyin);
}
