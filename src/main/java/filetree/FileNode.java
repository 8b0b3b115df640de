package filetree;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A file or directory in a size tree: its parent, children and size in bytes. */
public class FileNode {
    private final File file;
    private final boolean directory;
    private FileNode parent;
    private List<FileNode> children = new ArrayList<>();
    private long size;

    public FileNode(File file, boolean directory) {
        this.file = file;
        this.directory = directory;
    }

    public File getFile() {
        return file;
    }

    public boolean isDirectory() {
        return directory;
    }

    public FileNode getParent() {
        return parent;
    }

    public void setParent(FileNode parent) {
        this.parent = parent;
    }

    public List<FileNode> getChildren() {
        return children;
    }

    public void setChildren(List<FileNode> children) {
        this.children = children == null ? new ArrayList<FileNode>() : children;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
