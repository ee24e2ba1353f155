/*
 * Combines two modules' binding mappers so that a layout lookup can be answered by either one.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.lanmeza.android.DataBinderMapperImpl());
    addMapper(new br.com.fendavo.bookshelf.DataBinderMapperImpl());
  }
}
