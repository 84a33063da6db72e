// Stand-in for Luban's CompressionPredicate: whether a path should be compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
