package braromex.loadbalancing.loadbalancedrenderingservice;

/**
 * A rendering service instance as the load balancer knows it: the address and port it listens on,
 * and the id the load balancer gave it when it registered. Its bean getters make its JSON form.
 */
public class Instance
{
	private String ip;
	private int port;
	/**
	 * The id the load balancer assigned at registration. It is 0 until setId is called.
	 */
	private int id;

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
}
