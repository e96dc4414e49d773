package braromex.loadbalancing.loadbalancedrenderingservice;

import java.net.URI;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.json.JSONObject;

public class LoadBalancerClient 
{
	private static final String registrationApiIP = "127.0.0.1";
	private static final short registrationApiPort = 8081;
	
	private static final HttpClient httpClient = HttpClientBuilder.create().build();
	
	public static boolean registerInstance(Instance instance)
	{
		// The JSON body is built from the bean getters of the Instance.
		JSONObject json = new JSONObject(instance);
		
		StringEntity reqEntity = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
		try 
		{			
			URI uri = new URI("http", null, registrationApiIP, registrationApiPort, "/instance", null, null);
			
			HttpPost httpPost = new HttpPost(uri);
			httpPost.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(httpPost);
			
			int code = response.getStatusLine().getStatusCode();
			// The body is read before the status check so it can be parsed on success or printed
			// on failure.
			String result = IOUtils.toString(response.getEntity().getContent(), "UTF-8");
			
			if(code == 200)
			{
				json = new JSONObject(result);
				// A missing or non-integer id throws, and the catch below turns that into false.
				instance.setId(json.getInt("id"));
			}
			else
			{
				System.out.println("Unable to register the instance to the load balancer:");
				System.out.printf("Error code: %d\n", code);
				System.out.printf("Message: %s\n", result);
				return false;
			}
			
			return true;
		} 
		catch (Exception e) 
		{
			// Any exception lands here with this same message, including a bad URI or a JSON parse
			// error.
			System.out.println("Unable to establish connection with the load balancer.");
			return false;
		}
	}
	
	public static boolean unregisterInstance(Instance instance)
	{
		try 
		{
			// With id 5, the path is /instance/5.
			URI uri = new URI("http", null, registrationApiIP, registrationApiPort, "/instance/" + instance.getId(), null, null);
			
			HttpDelete httpDelete = new HttpDelete(uri);
			HttpResponse response = httpClient.execute(httpDelete);
			
			int code = response.getStatusLine().getStatusCode();
			String result = IOUtils.toString(response.getEntity().getContent(), "UTF-8");
			
			if(code == 200)
			{
				return true;
			}
			else
			{
				System.out.println("Error when unregistering the instance to the load balancer:");
				System.out.printf("Error code: %d\n", code);
				System.out.printf("Message: %s\n", result);
				return false;
			}
		} 
		catch (Exception e) 
		{
			System.out.println("Unable to establish connection with the load balancer.");
			return false;
		}
	}
	
	public static boolean deleteRenderArea(String renderAreaId)
	{
		try 
		{
			// This constructor quotes any characters in the id that are illegal in a path.
			URI uri = new URI("http", null, registrationApiIP, registrationApiPort, "/renderArea/" + renderAreaId, null, null);
			
			HttpDelete httpDelete = new HttpDelete(uri);
			HttpResponse response = httpClient.execute(httpDelete);
			
			int code = response.getStatusLine().getStatusCode();
			String result = IOUtils.toString(response.getEntity().getContent(), "UTF-8");
			
			if(code == 200)
			{
				return true;
			}
			else
			{
				System.out.println("Error when deleting the renderArea to the load balancer:");
				System.out.printf("Error code: %d\n", code);
				System.out.printf("Message: %s\n", result);
				return false;
			}
		} 
		catch (Exception e) 
		{
			System.out.println("Unable to establish connection with the load balancer.");
			return false;
		}
	}
}
