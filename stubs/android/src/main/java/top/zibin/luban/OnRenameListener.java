// Stand-in for Luban's OnRenameListener: the file name of a compressed image.
package top.zibin.luban;

public interface OnRenameListener {

    String rename(String filePath);
}
