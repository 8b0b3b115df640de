package sc0;

/**
 * A tree node that stores its children as integer ids rather than object references. Every field
 * is a boxed type and starts as null, so reading one into a primitive before it is set throws a
 * NullPointerException.
 */
public class TreeNode {
	public Integer featureId;
	/**
	 * The child id used when the value for featureId is missing.
	 */
	public Integer missChild;
	public Integer leftChild;
	public Integer rightChild;
	public Double threshold;
	public Double value;

	public TreeNode() {}

	public void setRightChild(Integer value) {
		this.rightChild = value;
	}

	public Integer getLeftChild() {
		return this.leftChild;
	}

	public void setFeatureId(Integer value) {
		this.featureId = value;
	}


	public void setValue(Double value) {
		this.value = value;
	}

	public Integer getFeatureId() {
		return this.featureId;
	}

	public Double getThreshold() {
		return this.threshold;
	}

	public Integer getMissChild() {
		return this.missChild;
	}


	public void setMissChild(Integer value) {
		this.missChild = value;
	}

	public void setThreshold(Double value) {
		this.threshold = value;
	}


	public void setLeftChild(Integer value) {
		this.leftChild = value;
	}

	public Double getValue() {
		return this.value;
	}

	public Integer getRightChild() {
		return this.rightChild;
	}

}
