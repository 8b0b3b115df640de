package d1;

/**
 * 标记接口
 */
public interface RouterMarker {
}
