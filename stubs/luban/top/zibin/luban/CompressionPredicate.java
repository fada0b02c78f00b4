// Stand-in for the Luban library: says whether a path is to be compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
