package c30;

@FunctionalInterface
public interface ValueConsumer<T> {
	void accept(T t);
}
